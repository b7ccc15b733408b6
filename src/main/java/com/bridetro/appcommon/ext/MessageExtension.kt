/*
 * Sends a Message through its own target Handler after a delay.
 */
package com.bridetro.appcommon.ext

import android.os.Message

/**
 * target の`Handler`で、指定時間後に送信する。
 */
fun Message.sendToTargetDelayed(delayMillis: Long) {
    target.sendMessageDelayed(this, delayMillis)
}
