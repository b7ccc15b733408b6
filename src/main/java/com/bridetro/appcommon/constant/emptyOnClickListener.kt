/*
 * A shared singleton click listener whose onClick ignores every click, including a null view.
 */
package com.bridetro.appcommon.constant

import android.view.View

object emptyOnClickListener : android.view.View.OnClickListener {
    override fun onClick(view: View?) {}
}
