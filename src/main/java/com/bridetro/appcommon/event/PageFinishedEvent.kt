/*
 * A data class, so equality and hashing depend only on title.
 */
package com.bridetro.appcommon.event

data class PageFinishedEvent(val title: String)
