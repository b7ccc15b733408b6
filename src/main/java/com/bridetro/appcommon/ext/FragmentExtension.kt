package com.bridetro.appcommon.ext

import android.support.v4.app.Fragment
import android.view.View

/**
 * The fragment's view; throws between onDestroyView and the next onCreateView, when there is none.
 */
fun Fragment.requireView(): View = view ?: throw IllegalStateException("Fragment $this did not return a View from onCreateView() or this was called before onCreateView().")
