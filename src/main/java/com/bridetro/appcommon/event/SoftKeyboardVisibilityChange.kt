/*
 * Two-valued state; fromVisibility maps a Boolean in, isVisible maps it back out.
 */
package com.bridetro.appcommon.event

enum class SoftKeyboardVisibilityChange {
    VISIBLE, INVISIBLE;

    val isVisible: Boolean
        get() = this == VISIBLE

    companion object {
        fun fromVisibility(visible: Boolean) =
                if (visible) VISIBLE else INVISIBLE
    }
}
