/*
 * Exposes one string key through a companion object, so no instance is needed to read it.
 */
package com.bridetro.appcommon.constant

class ReproExtra {
    companion object {
        val REPRO_NOTIFICATION_ID = "repro-notification-id"
    }
}
