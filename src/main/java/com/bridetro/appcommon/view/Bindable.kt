package com.bridetro.appcommon.view

/**
 * Specifies that the view can be bound to a data model.
 */
interface Bindable<in T> {
    /**
     * Binds a data [model] and its position with the view.
     */
    fun bind(model: T, position: Int)
}
