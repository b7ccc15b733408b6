/*
 * A confirmation dialog that starts a stored Intent when the positive button is pressed, while the
 * negative button only dismisses it. newFragment packs the Intent and four texts into the fragment
 * arguments, and onCreateDialog reads them back, so they survive the fragment being recreated.
 */
package com.bridetro.appcommon.view

import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatDialogFragment

class IntentConfirmationDialogFragment : AppCompatDialogFragment() {

    companion object {
        val ARG_INTENT = "intent"
        val ARG_TITLE = "title"
        val ARG_MESSAGE = "message"
        val ARG_POSITIVE_BUTTON_TEXT = "positiveButtonText"
        val ARG_NEGATIVE_BUTTON_TEXT = "negativeButtonText"

        /**
         * Any of the texts may be null; they are passed unchanged to the dialog builder.
         */
        fun newFragment(intent: Intent, title: String?, message: String?, positiveButtonText: String?, negativeButtonText: String?): IntentConfirmationDialogFragment {
            val fragment = IntentConfirmationDialogFragment()

            val args: Bundle = Bundle()
            args.putParcelable(ARG_INTENT, intent)
            args.putString(ARG_TITLE, title)
            args.putString(ARG_MESSAGE, message)
            args.putString(ARG_POSITIVE_BUTTON_TEXT, positiveButtonText)
            args.putString(ARG_NEGATIVE_BUTTON_TEXT, negativeButtonText)

            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Arguments are read on each creation rather than kept in fields, so a restored fragment
        // shows the same content.
        val intent: Intent? = arguments?.getParcelable(ARG_INTENT)
        val title = arguments?.getString(ARG_TITLE)
        val message = arguments?.getString(ARG_MESSAGE)
        val positiveButtonText = arguments?.getString(ARG_POSITIVE_BUTTON_TEXT)
        val negativeButtonText = arguments?.getString(ARG_NEGATIVE_BUTTON_TEXT)
        return AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positiveButtonText) { _, _ ->
                    intent?.let {
                        activity?.startActivity(intent)
                    }
                }
                .setNegativeButton(negativeButtonText, null)
                .create()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
