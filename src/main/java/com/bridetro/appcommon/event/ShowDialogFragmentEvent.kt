/*
 * Carries a DialogFragment instance, held by reference and never copied.
 */
package com.bridetro.appcommon.event

import android.support.v4.app.DialogFragment

class ShowDialogFragmentEvent(val dialogFragment: DialogFragment)
