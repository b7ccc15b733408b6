/*
 * Forces a window to full screen brightness and puts the previous value back. raise saves the
 * prior value in defaultBrightness and restore writes it back and clears it, so a non-null
 * defaultBrightness means brightness is currently raised.
 */
package com.bridetro.appcommon.view

import android.view.Window

class Brightness(val window: Window) {
    var defaultBrightness: Float? = null
    fun isUsed(): Boolean = defaultBrightness != null

    fun raise() {
        // A repeated raise keeps the first saved value instead of overwriting it with 1.
        if (defaultBrightness != null) return
        defaultBrightness = window.attributes.screenBrightness
        window.attributes?.let {
            it.screenBrightness = 1F
            window.attributes = it
        }
    }

    fun restore() {
        val lastDefaultBrightness = defaultBrightness
        if (lastDefaultBrightness != null) {
            window.attributes?.let {
                it.screenBrightness = lastDefaultBrightness
                window.attributes = it
            }
        }
        defaultBrightness = null
    }

    fun toggle() {
        if (defaultBrightness == null) {
            raise()
        } else {
            restore()
        }
    }

    fun enableScreenBrightness(enable: Boolean) {
        if (defaultBrightness == null) {
            defaultBrightness = window.attributes.screenBrightness
        }
        val attributes = window.attributes
        attributes.screenBrightness = if (enable) 1F else defaultBrightness as Float
        window.attributes = attributes
    }

    fun toggleScreenBrightness() {
        // Switches to full brightness unless it is already exactly 1, otherwise back to the saved
        // default.
        enableScreenBrightness(window.attributes.screenBrightness != 1F)
    }
}
