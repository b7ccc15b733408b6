/*
 * Holds the captions, image name, URL and stock mark of one product image, and moves them through
 * an Android Parcel as five strings. The Parcel constructor and writeToParcel must use the same
 * field order, and subclasses append their own fields after these five.
 */
package com.bridetro.appcommon.model.entity

import android.os.Parcel
import android.os.Parcelable

open class ProductImage : Parcelable {
    var caption = ""
    var caption2 = ""
    var imageName = ""
    var imageUrl = ""
    var stockMark = ""

    constructor()

    /**
     * A null parcel leaves every field as an empty string. Otherwise the strings are read in the
     * same order writeToParcel writes them, so the two must change together.
     */
    constructor(parcel: Parcel?) : this() {
        parcel?.let {
            caption = it.readString()
            caption2 = it.readString()
            imageName = it.readString()
            imageUrl = it.readString()
            stockMark = it.readString()
        }
    }

    /**
     * A null parcel writes nothing. Subclasses call this first and then write their own fields, so
     * these five strings always come first in the parcel.
     */
    override fun writeToParcel(parcel: Parcel?, flags: Int) {
        parcel?.run {
            writeString(caption)
            writeString(caption2)
            writeString(imageName)
            writeString(imageUrl)
            writeString(stockMark)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "ProductImage(caption='$caption', caption2='$caption2', imageName='$imageName', imageUrl='$imageUrl', stockMark='$stockMark')"
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ProductImage> {
            override fun createFromParcel(parcel: Parcel): ProductImage {
                return ProductImage(parcel)
            }

            override fun newArray(size: Int): Array<ProductImage?> {
                return arrayOfNulls(size)
            }
        }
    }
}
