/*
 * Names HTTP status 503, Service Unavailable, as a compile-time constant.
 */
package com.bridetro.appcommon.constant

object StatusCodes {
    const val SERVICE_UNAVAILABLE = 503
}
