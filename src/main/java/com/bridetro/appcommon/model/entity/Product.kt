/*
 * Product holds one catalog product's data as mutable properties, and Gson annotations map some
 * JSON keys onto differently named properties. It moves between Android components as a
 * Parcelable: the Parcel constructor reads fields in exactly the order writeToParcel writes them,
 * so both lists must change together. Derived properties turn integer flags and the sale label
 * into booleans and a display percentage. The nested Size class is parceled the same way and holds
 * one row of the size table, while sizeAttributeNames holds that table's header.
 */
package com.bridetro.appcommon.model.entity

import android.os.Parcel
import android.os.Parcelable
import com.bridetro.appcommon.ext.readNullableLong
import com.bridetro.appcommon.ext.writeNullableLong
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Suppress("CanBeParameter")
class Product() : ResponseData(), Parcelable {

    var productName: String = ""
    var productCode: String = ""
    var productNoHyphen: String = ""
    var brandName: String = ""
    @Expose(deserialize = false)
    var storeImageUrl: String = ""
    var defaultImageName: String = ""
    var images: List<ProductImageWithColor> = emptyList()
    var madeIn: String = ""
    var material: String = ""
    var customerTypeId: Int = -1
    var customerTypeName: String = ""
    var priceTypeId: Int = -1
    var priceTypeName: String = ""
    var sellTypeId: Int = -1
    var sellTypeName: String = ""
    var description: String = ""
    var sizeList: String = ""
    @SerializedName("spec_head") var sizeAttributeNames: List<String> = emptyList()
    @SerializedName("spec_rows") var sizes: List<Size> = emptyList()
    var reserveMessage: String = ""
    var deliveryDate: String = ""
    /**
     * NaN marks "no sale rate"; it is read only while isSale is true, and Math.round(NaN * 100)
     * yields 0 if a sale label arrives without a rate.
     */
    var saleDiscountRate: Float = Float.NaN
    /**
     * A null label means not on sale, and isSale depends on nothing else.
     */
    var saleLabel: String? = null
    @SerializedName("expedited_shipping_message")
    var shippingMessage: String = ""

    var productId: Long = 0
    var brandId: Long = 0
    /**
     * Parceled with the paired nullable helpers rather than writeLong/readLong, so null has to be
     * handled by those helpers.
     */
    var brandTagId: Long? = null
    var storeId: Long = 0
    var defaultImageIndex: Int = 0
    var retailPrice: Int = 0
    var properPrice: Int = 0
    var discountRate: Float = 0f
    var soldOutFlag: Int = 0
    var returnableFlag: Int = 0

    var categoryId: Long = 0
    @Expose(deserialize = false)
    var categoryName: String? = null
    var subCategoryId: Long = 0
    @Expose(deserialize = false)
    var subCategoryName: String? = null
    var point: Int = 0
    /**
     * Any nonzero value makes isAlterable true.
     */
    @SerializedName("hemup_flag") var alterableFlag: Int = 0
    @SerializedName("expedited_shipping_flag") var canShipTodayFlag: Int = 0

    var productUrl: String? = null

    var favoriteFlag: Int = 0
    var favoriteCount: Int = 0

    // Uses the sale discount rate while the product is on sale
    val discountRateInPercent: Int
        get() = Math.round((if (isSale) saleDiscountRate else discountRate) * 100)

    /**
     * The getter accepts only exactly 1, unlike isAlterable, which accepts any nonzero value; the
     * setter stores 1 or 0, so the flag round-trips through the getter.
     */
    var isReturnable: Boolean
        get() = returnableFlag == 1
        set(value) {
            returnableFlag = if (value) 1 else 0
        }

    val isSale: Boolean
        get() = saleLabel != null

    val isAlterable: Boolean
        get() = alterableFlag != 0

    /**
     * Both conditions are needed: a flag of 1 with an empty shippingMessage still gives false.
     */
    val canShipToday: Boolean
        get() = canShipTodayFlag != 0 && shippingMessage.isNotEmpty()

    /**
     * One spec_rows entry, made of a row name and its string values.
     */
    class Size(): Parcelable {
        var name: String = ""
        var values: List<String> = emptyList()

        // Reads name and then values, the order writeToParcel uses; a null parcel leaves the empty
        // defaults.
        constructor(parcel: Parcel?) : this() {
            if (parcel != null) {
                name = parcel.readString()
                // readStringList fills an existing list, so a fresh mutable list is passed in and
                // then assigned.
                with (mutableListOf<String>()) {
                    parcel.readStringList(this)
                    values = this
                }
            }
        }

        override fun writeToParcel(parcel: Parcel?, flags: Int) {
            if (parcel != null) {
                parcel.writeString(name)
                parcel.writeStringList(values)
            }
        }

        override fun describeContents(): Int = 0

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Size> = object : Parcelable.Creator<Size> {
                override fun createFromParcel(parcel: Parcel?): Size = Size(parcel)
                override fun newArray(size: Int): Array<Size?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * Each read must match the type and position of the matching write in writeToParcel; one
     * mismatch shifts every later field. A null parcel yields a product with all defaults.
     */
    constructor(parcel: Parcel?) : this() {
        if (parcel != null) {
            productId = parcel.readLong()
            productName = parcel.readString()
            productCode = parcel.readString()
            productNoHyphen = parcel.readString()
            brandId = parcel.readLong()
            brandName = parcel.readString()
            brandTagId = parcel.readNullableLong()
            storeId = parcel.readLong()
            storeImageUrl = parcel.readString()
            defaultImageIndex = parcel.readInt()
            defaultImageName = parcel.readString()
            // readTypedList appends into the given list, building each element with
            // ProductImageWithColor.CREATOR.
            images = mutableListOf<ProductImageWithColor>().also {
                parcel.readTypedList(it, ProductImageWithColor.CREATOR)
            }
            retailPrice = parcel.readInt()
            properPrice = parcel.readInt()
            discountRate = parcel.readFloat()
            soldOutFlag = parcel.readInt()
            madeIn = parcel.readString()
            material = parcel.readString()
            customerTypeId = parcel.readInt()
            customerTypeName = parcel.readString()
            priceTypeId = parcel.readInt()
            priceTypeName = parcel.readString()
            sellTypeId = parcel.readInt()
            sellTypeName = parcel.readString()
            description = parcel.readString()
            sizeList = parcel.readString()
            sizeAttributeNames = mutableListOf<String>().also {
                parcel.readStringList(it)
            }
            sizes = mutableListOf<Size>().also {
                parcel.readTypedList(it, Size.CREATOR)
            }
            categoryId = parcel.readLong()
            categoryName = parcel.readString()
            subCategoryId = parcel.readLong()
            subCategoryName = parcel.readString()
            point = parcel.readInt()
            returnableFlag = parcel.readInt()
            reserveMessage = parcel.readString()
            deliveryDate = parcel.readString()
            saleDiscountRate = parcel.readFloat()
            // Read back as a nullable string, so a null label, and with it isSale being false,
            // survives the round trip.
            saleLabel = parcel.readString()
            productUrl = parcel.readString()
            alterableFlag = parcel.readInt()
            canShipTodayFlag = parcel.readInt()
            shippingMessage = parcel.readString()
            favoriteFlag = parcel.readInt()
            favoriteCount = parcel.readInt()
        }
    }

    /**
     * A field added here must be read at the same position in the Parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel?, flags: Int) {
        if (parcel != null) {
            parcel.writeLong(productId)
            parcel.writeString(productName)
            parcel.writeString(productCode)
            parcel.writeString(productNoHyphen)
            parcel.writeLong(brandId)
            parcel.writeString(brandName)
            parcel.writeNullableLong(brandTagId)
            parcel.writeLong(storeId)
            parcel.writeString(storeImageUrl)
            parcel.writeInt(defaultImageIndex)
            parcel.writeString(defaultImageName)
            parcel.writeTypedList(images)
            parcel.writeInt(retailPrice)
            parcel.writeInt(properPrice)
            parcel.writeFloat(discountRate)
            parcel.writeInt(soldOutFlag)
            parcel.writeString(madeIn)
            parcel.writeString(material)
            parcel.writeInt(customerTypeId)
            parcel.writeString(customerTypeName)
            parcel.writeInt(priceTypeId)
            parcel.writeString(priceTypeName)
            parcel.writeInt(sellTypeId)
            parcel.writeString(sellTypeName)
            parcel.writeString(description)
            parcel.writeString(sizeList)
            parcel.writeStringList(sizeAttributeNames)
            parcel.writeTypedList(sizes)
            parcel.writeLong(categoryId)
            parcel.writeString(categoryName)
            parcel.writeLong(subCategoryId)
            parcel.writeString(subCategoryName)
            parcel.writeInt(point)
            parcel.writeInt(returnableFlag)
            parcel.writeString(reserveMessage)
            parcel.writeString(deliveryDate)
            parcel.writeFloat(saleDiscountRate)
            parcel.writeString(saleLabel)
            parcel.writeString(productUrl)
            parcel.writeInt(alterableFlag)
            parcel.writeInt(canShipTodayFlag)
            parcel.writeString(shippingMessage)
            parcel.writeInt(favoriteFlag)
            parcel.writeInt(favoriteCount)
        }
    }

    /**
     * Caps the displayed count: 9999 gives "9999", and 10000 or more gives "9999+".
     */
    fun showFavoriteCount(): String =
        if (favoriteCount < 10000) favoriteCount.toString() else "9999+"

    override fun describeContents() = 0

    /**
     * Fixed codes 1 and 2, each returned by a getter.
     */
    object SellTypes {
        val NORMAL: Int get() = 1
        val RESERVATION: Int get() = 2
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Product> = object : Parcelable.Creator<Product> {
            override fun createFromParcel(parcel: Parcel?): Product = Product(parcel)

            // Returns an array of nulls sized for the framework to fill.
            override fun newArray(size: Int): Array<Product?> = arrayOfNulls(size)
        }
    }
}
