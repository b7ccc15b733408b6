/*
 * A simple product with a sale discount rate and a sale label, both carried through a Parcel after
 * the superclass fields. A non-null label marks the product as on sale.
 */
package com.bridetro.appcommon.model.entity

import android.os.Parcel
import android.os.Parcelable

class SaleProduct : SimpleProduct {
    /**
     * NaN means no discount rate has been set.
     */
    var saleDiscountRate = Float.NaN

    var saleLabel: String? = null

    val isSale: Boolean
        get() = saleLabel != null

    /**
     * Turns the fraction into a rounded percent, so 0.255 gives 25.5, which rounds to 26. A NaN
     * rate gives 0.
     */
    override val discountRateInPercent: Int
        get() = Math.round(saleDiscountRate * 100)

    constructor() : this(null)

    /**
     * The float is read before the label, the same order writeToParcel uses.
     */
    constructor(parcel: Parcel?) : super(parcel) {
        parcel?.run {
            saleDiscountRate = readFloat()
            saleLabel = readString()
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeFloat(saleDiscountRate)
        dest.writeString(saleLabel)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SaleProduct> {
            override fun createFromParcel(source: Parcel): SaleProduct {
                return SaleProduct(source)
            }

            override fun newArray(size: Int): Array<SaleProduct?> {
                return arrayOfNulls(size)
            }
        }
    }
}
