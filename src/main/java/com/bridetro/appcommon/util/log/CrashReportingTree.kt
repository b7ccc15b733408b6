/*
 * Timber debug tree whose log override has an empty body, so nothing is emitted at any priority;
 * its companion holds key strings, two of them readable anywhere but assignable only inside the
 * class.
 */
package com.bridetro.appcommon.util.log

import timber.log.Timber

/** Timber Tree for CrashLytics */
class CrashReportingTree : Timber.DebugTree() {

    companion object {
        var CRASHLYTICS_GIT_SHA = "git_sha"
            private set
        var CRASHLYTICS_BUILD_TIME = "build_time"
            private set
        private const val CRASHLYTICS_KEY_PRIORITY = "priority"
        private const val CRASHLYTICS_KEY_TAG = "tag"
        private const val CRASHLYTICS_KEY_MESSAGE = "message"
    }

    override fun log(priority: Int, tag: String, message: String, t: Throwable?) {
    }
}
