/*
 * Gives all three TextWatcher callbacks empty defaults, so an implementer overrides only the
 * callbacks it needs.
 */
package com.bridetro.appcommon

import android.text.Editable
import android.text.TextWatcher

public interface SimpleTextWatcher: TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // nothing
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // nothing
    }

    override fun afterTextChanged(s: Editable) {
        // nothing
    }
}
