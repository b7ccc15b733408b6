/*
 * Follows the same pattern as DoubleArg, for Long. getValue falls back to its default, valueOpt is
 * null when the key holds no Long, and assigning null removes the key.
 */
package com.bridetro.appcommon

import android.support.v4.app.Fragment

public class LongArg(
        override val fragment: Fragment,
        override val key: String): BaseArg {

    public fun getValue(defaultValue: Long = 0L): Long = getArgs(this)?.getLong(key, defaultValue) ?: defaultValue
    public fun setValue(value: Long) {
        argsOrNew(this).putLong(key, value)
    }

    public var valueOpt: Long?
        get() = getArgs(this)?.get(key) as? Long
        set(value) {
            if (value != null) {
                setValue(value)
            } else {
                getArgs(this)?.remove(key)
            }
        }
}
