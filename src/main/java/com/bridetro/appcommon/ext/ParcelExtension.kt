/*
 * Writes booleans as the ints 1 and 0, and nullable longs as a presence flag followed by the
 * value. Readers must consume the fields in the same order they were written.
 */
package com.bridetro.appcommon.ext

import android.os.Parcel

fun Parcel.writeBoolean(value: Boolean)
        = writeInt(if (value) 1 else 0)

fun Parcel.readBoolean()
        = readInt() != 0

fun Parcel.writeNullableLong(value: Long?) =
        writeBoolean(value != null).also {
            if (value != null)
                writeLong(value)
        }

fun Parcel.readNullableLong(): Long? =
        if (readBoolean()) readLong() else null
