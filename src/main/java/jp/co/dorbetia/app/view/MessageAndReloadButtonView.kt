/*
 * A message block with a sub-message and an optional reload button, all filled from XML attributes
 * when the view is built. The setters are private, so after construction the only hook is the
 * reload click listener.
 */
package jp.co.dorbetia.app.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.RelativeLayout
import com.bridetro.appcommon.ext.hideAway
import com.bridetro.appcommon.ext.show
import com.bridetro.appcommon.view.FontTextView
import jp.co.dorbetia.R
import jp.co.dorbetia.app.R.styleable

class MessageAndReloadButtonView constructor(
        context: Context, attrs: AttributeSet?
) : RelativeLayout(context, attrs) {
    private val messageView: FontTextView
    private val subMessageView: FontTextView
    private val reloadButton: Button

    init {
        inflate(context, R.layout.view__message_and_reload_button, this)
        messageView = findViewById(R.id.message)
        subMessageView = findViewById(R.id.subMessage)
        reloadButton = findViewById(R.id.reload)

        // A missing string attribute reads as null and leaves that text empty; the button is shown
        // unless showReloadButton is false. recycle sits in finally so the TypedArray is freed
        // even if a read throws.
        context.obtainStyledAttributes(attrs, styleable.MessageAndReloadButtonView).also {
            try {
                setMessage(it.getString(styleable.MessageAndReloadButtonView_message))
                setSubMessage(it.getString(styleable.MessageAndReloadButtonView_subMessage))
                setReloadButtonText(it.getString(styleable.MessageAndReloadButtonView_reloadButtonText))
                setReloadButtonShown(it.getBoolean(styleable.MessageAndReloadButtonView_showReloadButton, true))
            } finally {
                it.recycle()
            }
        }
    }

    /**
     * Replaces any earlier listener; the clicked button is passed to the lambda.
     */
    fun setOnReloadButtonClickListener(listener: (View) -> Unit) {
        reloadButton.setOnClickListener(listener)
    }

    private fun setMessage(value: CharSequence?) {
        messageView.text = value
    }

    private fun setSubMessage(value: CharSequence?) {
        subMessageView.text = value
    }

    private fun setReloadButtonText(value: CharSequence?) {
        reloadButton.text = value
    }

    private fun setReloadButtonShown(value: Boolean) {
        if (value) {
            reloadButton.show()
        } else {
            reloadButton.hideAway()
        }
    }
}
