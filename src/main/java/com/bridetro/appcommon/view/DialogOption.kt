/*
 * Parcelable holder for a dialog's title, message and button texts, so they can be passed in
 * bundles or intents.
 */
package com.bridetro.appcommon.view

import android.os.Parcel
import android.os.Parcelable

class DialogOption() : Parcelable {

    /**
     * Reads the four strings in the same order writeToParcel writes them; changing either order
     * mixes up the fields.
     */
    private constructor(parcel: Parcel?) : this() {
        if (parcel != null) {
            title = parcel.readString()
            message = parcel.readString()
            positiveButtonText = parcel.readString()
            negativeButtonText = parcel.readString()
        }
    }

    /**
     * A null parcel writes nothing.
     */
    override fun writeToParcel(parc: Parcel?, flags: Int) {
        if (parc != null) {
            parc.writeString(title)
            parc.writeString(message)
            parc.writeString(positiveButtonText)
            parc.writeString(negativeButtonText)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    var title: String? = null
    var message: String? = null
    var positiveButtonText: String? = null
    var negativeButtonText: String? = null

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which the Android Parcelable mechanism looks
         * up to rebuild instances.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<DialogOption> = object : Parcelable.Creator<DialogOption> {
            override fun createFromParcel(parcel: Parcel?): DialogOption {
                return DialogOption(parcel)
            }

            override fun newArray(size: Int): Array<DialogOption?> {
                return arrayOfNulls(size)
            }
        }
    }

}
