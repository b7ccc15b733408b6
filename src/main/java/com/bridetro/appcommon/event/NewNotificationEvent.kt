/*
 * Carries a read flag, which is false unless the caller sets it.
 */
package com.bridetro.appcommon.event

class NewNotificationEvent(val read: Boolean = false)
