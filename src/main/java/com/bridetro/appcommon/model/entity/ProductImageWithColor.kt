/*
 * Adds a color id and color name to a product image, and carries them through a Parcel after the
 * five base strings. The superclass reads or writes its fields first, then this class handles its
 * own.
 */
package com.bridetro.appcommon.model.entity

import android.os.Parcel
import android.os.Parcelable

class ProductImageWithColor : ProductImage {
    var colorId = 0L
    var colorName = ""

    /**
     * Passing null skips every parcel read, so colorId stays 0 and colorName stays empty.
     */
    constructor() : this(null)

    /**
     * The long and the string are read after the superclass has taken its five strings, matching
     * the write order in writeToParcel.
     */
    constructor(parcel: Parcel?) : super(parcel) {
        parcel?.let {
            colorId = it.readLong()
            colorName = it.readString()
        }
    }

    override fun writeToParcel(parcel: Parcel?, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel?.run {
            writeLong(colorId)
            writeString(colorName)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ProductImageWithColor> {
            override fun createFromParcel(parcel: Parcel): ProductImageWithColor {
                return ProductImageWithColor(parcel)
            }

            override fun newArray(size: Int): Array<ProductImageWithColor?> {
                return arrayOfNulls(size)
            }
        }
    }
}
