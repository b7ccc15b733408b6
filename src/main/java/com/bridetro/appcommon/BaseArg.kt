/*
 * Pairs a fragment with a key that the typed Arg classes read and write under.
 */
package com.bridetro.appcommon

import android.support.v4.app.Fragment

public interface BaseArg {
    val fragment: Fragment
    val key: String
}
