/*
 * Dialog fragment that builds an AlertDialog from a DialogOption passed in its arguments bundle
 * and reports button clicks to a Callback. Create it with newFragment so the option is stored.
 * Click handlers look for the callback on the parent fragment first, then on the hosting activity.
 * The dialog ignores outside touches and the back key, so neither of them dismisses it.
 */
package com.bridetro.appcommon.view

import android.app.Dialog
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v7.app.AlertDialog
import android.support.v7.app.AppCompatDialogFragment
import android.view.KeyEvent

class AlertDialogFragment : AppCompatDialogFragment() {

    companion object {
        private const val ARG_DIALOG_OPTION = "dialogOption"

        fun newFragment(option: DialogOption): AlertDialogFragment {
            val fragment = AlertDialogFragment()
            val args = Bundle()
            args.putParcelable(ARG_DIALOG_OPTION, option)
            fragment.arguments = args

            return fragment
        }
    }

    /**
     * Both methods have empty defaults, so a host overrides only the clicks it cares about.
     */
    interface Callback {
        fun onPositiveButtonClick(fragment: DialogFragment) {}

        fun onNegativeButtonClick(fragment: DialogFragment) {}
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A null option, or any null field in it, leaves out the matching title, message or
        // button.
        val dialogOption = arguments?.getParcelable<DialogOption>(ARG_DIALOG_OPTION)
        // Throws if the fragment is not attached to an activity when the dialog is built.
        val activity = activity!!
        val builder = AlertDialog.Builder(activity)
        dialogOption?.title?.let { builder.setTitle(it) }
        dialogOption?.message?.let { builder.setMessage(it) }
        dialogOption?.positiveButtonText?.let {
            // The callback is looked up when the button is clicked, not when the dialog is built;
            // if neither the parent fragment nor the activity implements Callback, the click only
            // closes the dialog.
            builder.setPositiveButton(it) { _, _ ->
                ((parentFragment as? Callback) ?: (this@AlertDialogFragment.activity as? Callback))?.
                        onPositiveButtonClick(this@AlertDialogFragment)
            }
        }
        dialogOption?.negativeButtonText?.let {
            builder.setNegativeButton(it) { _, _ ->
                ((parentFragment as? Callback) ?: (this@AlertDialogFragment.activity as? Callback))?.
                        onNegativeButtonClick(this@AlertDialogFragment)
            }
        }

        val dialog = builder.create()
        dialog.setCanceledOnTouchOutside(false)
        // Consume the back key so the dialog can't be dismissed with it
        dialog.setOnKeyListener { _, keyCode, _ ->
            keyCode == KeyEvent.KEYCODE_BACK
        }

        return dialog
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
