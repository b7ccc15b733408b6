/*
 * Timber tree that prefixes each console message with the current thread id and the calling
 * method's name, found by walking a fresh stack trace, then passes the result to the standard
 * debug tree for output.
 */
package com.bridetro.appcommon.util.log

import java.util.Locale

import timber.log.Timber

/**
 * Log message to console
 */
class DebugLogTree : Timber.DebugTree() {

    override fun log(priority: Int, tag: String, message: String, t: Throwable?) {
        val stackTrace = Throwable().stackTrace
        var callerClassName = "<unknown>"
        var callerMethodName = "<unknown>"
        // The first five frames are skipped outright, as are frames from this class; the first
        // remaining frame counts as the caller, and if none qualifies both names stay "<unknown>".
        for (i in 5 until stackTrace.size) {
            if (stackTrace[i].className == DebugLogTree::class.java.name) {
                continue
            }
            callerClassName = stackTrace[i].className
            // Keeps only the simple class name, e.g. "a.b.Foo" becomes "Foo".
            callerClassName = callerClassName.substring(callerClassName.lastIndexOf('.') + 1)
            callerMethodName = stackTrace[i].methodName
            break
        }
        // For thread 1, method onCreate and message "hi", this gives "[1] onCreate: hi".
        val messageExtra = String.format(Locale.US, "[%d] %s: %s",
                Thread.currentThread().id, callerMethodName, message)
        super.log(priority, tag, messageExtra, t)
    }
}
