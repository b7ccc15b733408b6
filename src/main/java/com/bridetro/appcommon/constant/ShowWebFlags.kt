/*
 * Binary flag codes: 0 means unavailable and 1 means available.
 */
package com.bridetro.appcommon.constant

object ShowWebFlags {
    val UNAVAILABLE = 0
    val AVAILABLE = 1
}
