/*
 * Replaces normal dispatch so that, while paused, incoming messages are copied into a buffer
 * instead of being handled, and resume re-sends them in arrival order. Subclasses handle messages
 * in processMessage and can refuse buffering through storeMessage.
 */
package com.bridetro.appcommon.view.fragment

import android.os.Handler
import android.os.Message

import java.util.LinkedList

/**
 * 処理中断のできるハンドラー。
 *
 * 中断中に届いたメッセージは保存され、resume()で再送される。
 */
open class PauseHandler : Handler() {

    /**
     * 処理中断中ならtrue。
     */
    private var paused: Boolean = false

    private val messageQueueBuffer = LinkedList<Message>()

    fun resume() {
        paused = false
        while (messageQueueBuffer.isNotEmpty()) {
            // Re-sent messages join the end of the looper queue and are dispatched later, not
            // during this loop.
            val msg = messageQueueBuffer.removeAt(0)
            sendMessage(msg)
        }
    }

    fun pause() {
        paused = true
    }

    open fun processMessage(message: Message) {
        // Because dispatchMessage is overridden, handleMessage is never reached, and the default
        // here only runs a posted Runnable.
        message.callback?.run()
    }

    override fun dispatchMessage(msg: Message) {
        if (paused) {
            if (storeMessage(msg)) {
                // A copy is stored because the looper recycles the dispatched message once
                // dispatchMessage returns.
                val message: Message = Message.obtain(msg)
                messageQueueBuffer.add(message)
            }
        } else {
            processMessage(msg)
        }
    }

    fun clearMessages() {
        messageQueueBuffer.clear()
    }

    /**
     * 保存するか判定
     * @param message 中断中に届いたメッセージ
     * @return true//保存する ,false//保存しない
     */
    open fun storeMessage(message: Message): Boolean {
        return true
    }
}
