/*
 * Reads and writes a Double under key through getArgs and argsOrNew. valueOpt returns null when
 * the key holds no Double, and setting it to null removes the key.
 */
package com.bridetro.appcommon

import android.support.v4.app.Fragment

public class DoubleArg(
        override val fragment: Fragment,
        override val key: String): BaseArg {

    public fun getValue(defaultValue: Double = 0.0): Double = getArgs(this)?.getDouble(key, defaultValue) ?: defaultValue
    public fun setValue(value: Double) {
        argsOrNew(this).putDouble(key, value)
    }

    public var valueOpt: Double?
        get() = getArgs(this)?.get(key) as? Double
        set(value) {
            if (value != null) {
                setValue(value)
            } else {
                getArgs(this)?.remove(key)
            }
        }
}
