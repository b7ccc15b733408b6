/*
 * Views receive their presenter through setPresenter, and T is contravariant. Every lifecycle hook
 * has an empty default body, so implementers override only the hooks they need.
 */
package com.bridetro.appcommon.contract

import android.os.Bundle

/**
 * 全てのViewの基底インターフェース
 */
interface BaseView<in T> {

    fun setPresenter(presenter: T)

    fun onCreateV(savedInstanceState: Bundle?) {
    }

    fun onStartView() {
    }

    fun onResumeView() {
    }

    fun onPauseView() {
    }

    fun onStopView() {
    }

    fun onDestroyV() {
    }

    fun onDetachView() {
    }

    fun onSaveInstanceStateView(outState: Bundle?) {
    }

    fun onLowMemoryView() {
    }

}
