/*
 * A product summary that Android can pass between components as a Parcelable. The secondary
 * constructor and writeToParcel must handle the fields in the same order, because a Parcel is read
 * back in the order it was written. CREATOR rebuilds instances through that constructor.
 */
package com.bridetro.appcommon.model.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose

open class SimpleProduct : Parcelable {

    var productId = 0L
    var productName = ""
    var defaultImageUrl = ""
    var storeId = 0L
    var brandId = 0L
    @Expose(deserialize = false) var brandName: String? = null
    var retailPrice = 0
    var properPrice = 0
    var discountRate = 0f
    var soldOutFlag = 0

    constructor()

    /**
     * With a null parcel, every field keeps its default from the no-argument constructor.
     */
    constructor(parcel: Parcel?) : this() {
        parcel?.run {
            // The read order must match writeToParcel exactly; any mismatch shifts every later
            // field.
            productId = readLong()
            productName = readString()
            defaultImageUrl = readString()
            storeId = readLong()
            brandId = readLong()
            brandName = readString()
            retailPrice = readInt()
            properPrice = readInt()
            discountRate = readFloat()
            soldOutFlag = readInt()
        }
    }

    /**
     * Treats discountRate as a fraction. For example, 0.125f times 100 gives 12.5, which
     * Math.round turns into 13.
     */
    open val discountRateInPercent: Int get() {
        return Math.round(discountRate * 100)
    }

    /**
     * Prints only some of the fields.
     */
    override fun toString(): String {
        return "Product(productId=$productId, productName=$productName, defaultImageUrl=$defaultImageUrl, brandId=$brandId, retailPrice=$retailPrice, soldOutFlag=$soldOutFlag)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(productId)
        dest.writeString(productName)
        dest.writeString(defaultImageUrl)
        dest.writeLong(storeId)
        dest.writeLong(brandId)
        dest.writeString(brandName)
        dest.writeInt(retailPrice)
        dest.writeInt(properPrice)
        dest.writeFloat(discountRate)
        dest.writeInt(soldOutFlag)
    }

    override fun describeContents(): Int {
        // Zero means the parcel carries no file descriptors.
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SimpleProduct> = object : Parcelable.Creator<SimpleProduct> {
            override fun createFromParcel(parcel: Parcel): SimpleProduct {
                return SimpleProduct(parcel)
            }

            override fun newArray(size: Int): Array<SimpleProduct?> {
                return arrayOfNulls(size)
            }
        }
    }
}
