/*
 * Reads and writes a String under key. getValue falls back to its default when nothing is stored,
 * and valueOpt yields null when the key holds no String.
 */
package com.bridetro.appcommon

import android.support.v4.app.Fragment

public class StringArg(
        override val fragment: Fragment,
        override val key: String): BaseArg {

    public fun getValue(default: String = ""): String = (getArgs(this)?.getString(key, default)) ?: default
    public fun setValue(value: String?) {
        argsOrNew(this).putString(key, value)
    }

    public val valueOpt: String?
        get() = getArgs(this)?.get(key) as? String
}
