/*
 * Integer codes distinguishing sold out, selling and waiting-for-cancel captions.
 */
package com.bridetro.appcommon.constant

object CaptionTypes {
    val SOLD_OUT = 0
    val SELLING = 1
    val WAITING_FOR_CANCEL = 2
}
