/*
 * Defines the minimal presenter lifecycle, binding a view of type V and later releasing it.
 */
package com.bridetro.appcommon.presenter

interface Presenter<V> {
    fun attachView(view: V)
    fun detachView()
}
