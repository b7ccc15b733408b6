/*
 * Shows a dialog whose positive button finishes the hosting activity. newFragment stores the texts
 * in the fragment's argument bundle under the ARG_ keys, and onCreateDialog reads them back from
 * there, so the texts survive the fragment being recreated.
 */
package com.bridetro.appcommon.view

import android.app.Dialog
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.support.v7.app.AppCompatDialogFragment

class CloseConfirmationDialogFragment : AppCompatDialogFragment() {

    companion object {
        val ARG_TITLE = "title"
        val ARG_MESSAGE = "message"
        val ARG_POSITIVE_BUTTON_TEXT = "positiveButtonText"
        val ARG_NEGATIVE_BUTTON_TEXT = "negativeButtonText"

        /**
         * Any text may be null and is then read back as null, giving a dialog without that title,
         * message or button label.
         */
        fun newFragment(title: String?, message: String?, positiveButtonText: String?,
                        negativeButtonText: String?): CloseConfirmationDialogFragment {
            return CloseConfirmationDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_TITLE, title)
                    putString(ARG_MESSAGE, message)
                    putString(ARG_POSITIVE_BUTTON_TEXT, positiveButtonText)
                    putString(ARG_NEGATIVE_BUTTON_TEXT, negativeButtonText)
                }
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val title = arguments?.getString(ARG_TITLE)
        val message = arguments?.getString(ARG_MESSAGE)
        val positiveButtonText = arguments?.getString(ARG_POSITIVE_BUTTON_TEXT)
        val negativeButtonText = arguments?.getString(ARG_NEGATIVE_BUTTON_TEXT)
        // Needs the fragment to be attached to an activity. The positive button finishes that
        // activity, and the negative button has no listener, so it only dismisses the dialog.
        return AlertDialog.Builder(activity!!)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positiveButtonText, { _, _ -> activity?.finish() })
                .setNegativeButton(negativeButtonText, null)
                .create()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
