/*
 * Declared as an object, so every use shares one instance.
 */
package com.bridetro.appcommon.event

object LogoutSuccessEvent
