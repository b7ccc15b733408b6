package com.bridetro.appcommon.model.repository

import rx.functions.Action1

// Adapts a Kotlin function to rx Action1
internal class Action1Adapter<T>(
        private val function: (T?) -> Unit
) : Action1<T> {

    /**
     * Hands t to the wrapped function unchanged, null included.
     */
    override fun call(t: T?) {
        return function(t)
    }
}
