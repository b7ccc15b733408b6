/*
 * Extends SimpleProduct with SKU, color, size, stock, web-visibility and sale fields for a
 * favorited item, and derives sold-out, availability, sale state and a percent discount from them.
 * It round-trips through a Parcel: the Parcel constructor first lets SimpleProduct read its part,
 * then reads this class's fields in the same order that writeToParcel writes them after
 * super.writeToParcel, so the two lists must change together.
 */
package com.bridetro.appcommon.model.entity

import android.os.Parcel
import android.os.Parcelable
import com.bridetro.appcommon.constant.ShowWebFlags
import com.bridetro.appcommon.ext.readBoolean
import com.bridetro.appcommon.ext.writeBoolean
import com.google.gson.annotations.Expose

/**
 * お気に入りに登録された商品
 */
class FavoriteProduct : SimpleProduct {

    /** 商品SKUID */
    var productSkuId: Long = 0

    /** カラー名称 */
    var colorName: String = ""

    /** 商品サイズ名称 */
    var sizeName: String = ""

    /** 在庫数 */
    var stockNum: Int = 0

    /**
     * 在庫数が少ないか
     */
    @Expose(deserialize = false)
    var isLowStock: Boolean = false

    /**
     * 在庫切れか
     */
    val isSoldOut: Boolean
        get() = stockNum == 0

    /** Web公開区分 */
    var showWebFlag: Int = ShowWebFlags.AVAILABLE

    /**
     * 購入可能か
     */
    var isAvailable: Boolean
        get() = showWebFlag != ShowWebFlags.UNAVAILABLE
        set(value) {
            // Setting true stores AVAILABLE, so any other flag value that is not UNAVAILABLE is
            // replaced.
            showWebFlag = if (value) ShowWebFlags.AVAILABLE else ShowWebFlags.UNAVAILABLE
        }

    /** セール時の割引率。0-1の値である */
    var saleDiscountRate = Float.NaN

    /** セール時のラベル名称。nullでないとき、セール時商品である */
    var saleLabel: String? = null

    /**
     * セール時商品か
     */
    val isSale: Boolean
        get() = saleLabel != null

    /**
     * 割引率を返す。
     */
    override val discountRateInPercent: Int get() {
        // Uses the sale rate only when saleLabel is set. For example, 0.25 gives Math.round(25.0)
        // = 25, and a sale whose rate is still NaN gives 0.
        val rate = if (isSale) saleDiscountRate else discountRate
        return Math.round(rate * 100)
    }

    /**
     * お気に入りに登録されているか
     */
    @Expose(deserialize = false)
    var isFavored = true

    /**
     * Passes a null parcel, so this class reads nothing and keeps its field initializers, such as
     * isFavored = true.
     */
    constructor() : this(null)

    constructor(parcel: Parcel?) : super(parcel) {
        // Read order must mirror the writes in writeToParcel exactly, or every later field gets
        // the wrong bytes.
        parcel?.run {
            productSkuId = readLong()
            colorName = readString()
            sizeName = readString()
            stockNum = readInt()
            showWebFlag = readInt()
            saleDiscountRate = readFloat()
            saleLabel = readString()
            isLowStock = readBoolean()
            isFavored = readBoolean()
        }
    }

    /**
     * Superclass data goes first so that the Parcel constructor, which calls super(parcel) before
     * reading, finds the fields in step.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeLong(productSkuId)
        dest.writeString(colorName)
        dest.writeString(sizeName)
        dest.writeInt(stockNum)
        dest.writeInt(showWebFlag)
        dest.writeFloat(saleDiscountRate)
        dest.writeString(saleLabel)
        dest.writeBoolean(isLowStock)
        dest.writeBoolean(isFavored)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FavoriteProduct> {
            // Builds each instance through the Parcel constructor, so the SimpleProduct part is
            // read before this class's fields.
            override fun createFromParcel(source: Parcel): FavoriteProduct = FavoriteProduct(source)
            override fun newArray(size: Int): Array<FavoriteProduct?> = arrayOfNulls(size)
        }
    }
}
