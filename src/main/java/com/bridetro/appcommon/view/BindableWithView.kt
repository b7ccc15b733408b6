/*
 * Pairs a bindable with the view it fills; `just` wraps an existing view and forwards bind to an
 * optional callback, or does nothing.
 */
package com.bridetro.appcommon.view

import android.view.View

interface BindableWithView<T>: Bindable<T> {
    val view: View

    companion object {
        fun <T: Any> just(v: View, function: ((T, Int) -> Unit)? = null): BindableWithView<T> = object: BindableWithView<T> {
            override val view: View = v
            override fun bind(t: T, position: Int) {
                function?.invoke(t, position)
            }
        }
    }
}
