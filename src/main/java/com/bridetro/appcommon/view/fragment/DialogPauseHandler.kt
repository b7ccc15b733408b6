/*
 * Shows a DialogFragment 100 ms after send is called. The message goes through the pausable
 * handler, so a show requested while paused waits until resume. Both the fragment manager and the
 * dialog must be set before the delayed message is processed, and without a manager the message is
 * dropped.
 */
package com.bridetro.appcommon.view.fragment

import android.os.Bundle
import android.os.Message
import android.support.v4.app.DialogFragment
import android.support.v4.app.FragmentManager
import android.text.TextUtils

/**
 * ダイアログを生成するハンドラー。
 *
 * send()で遅延メッセージを送り、
 * メッセージの処理時にダイアログが表示される。
 */
class DialogPauseHandler : PauseHandler() {

    // fragment参照
    private var manager: FragmentManager? = null

    // ダイアログ
    private var dialogFragment: DialogFragment? = null

    /**
     * DELAYミリ秒後にダイアログが出るよう設定する。
     * @param tag タグ
     */
    fun send(tag: String) {
        val msg = this.obtainMessage(MSG_WHAT, MSG_SHOW_DIALOG, 0)
        // An empty tag leaves the message data unset, so processMessage reads a null tag from the
        // empty bundle.
        if (!TextUtils.isEmpty(tag)) {
            val data: Bundle = Bundle()
            data.putString(TAG, tag)
            msg.data = data
        }
        this.sendMessageDelayed(msg, DELAY)
    }

    override fun processMessage(msg: Message) {
        if (manager == null) return

        when (msg.what) {
            MSG_WHAT -> {
                val tag = msg.data.getString(TAG)
                when (msg.arg1) {
                    // setDialogFragment must have been called by this point, because the dialog is
                    // dereferenced with !!.
                    MSG_SHOW_DIALOG -> dialogFragment!!.show(manager!!, tag)
                }
            }
        }
    }

    /**
     * ダイアログの設定。
     * @param dialog 表示するダイアログ
     */
    fun setDialogFragment(dialog: DialogFragment) {
        this.dialogFragment = dialog
    }

    /**
     * ダイアログ表示に使うFragmentManagerの設定。
     * @param manager FragmentManager
     */
    fun setFragmentManager(manager: FragmentManager) {
        this.manager = manager
    }

    companion object {

        /**
         * 遅延開始時間。
         */
        private var DELAY: Long = 100

        /**
         * Dialog Fragment表示のフラグ
         */
        private var MSG_WHAT = 100
        private var MSG_SHOW_DIALOG = 200
        private var TAG = "TAG"
    }
}
