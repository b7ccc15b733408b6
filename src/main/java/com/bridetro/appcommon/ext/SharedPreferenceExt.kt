/*
 * Builds a property delegate that reads and writes one String under key in these
 * SharedPreferences.
 */
package com.bridetro.appcommon.ext

import android.content.SharedPreferences
import kotlin.reflect.KProperty

inline fun SharedPreferences.stringProp(key: String, defaultValue: String?) =
        object {
            operator fun getValue(thisRef: Any?, property: KProperty<*>): String? =
                    this@stringProp.getString(key, defaultValue)
            // Each assignment opens its own editor and applies it at once, without waiting for the
            // write to disk.
            operator fun setValue(thisRef: Any?, property: KProperty<*>, value: String?) =
                    this@stringProp.edit().putString(key, value).apply()
        }
