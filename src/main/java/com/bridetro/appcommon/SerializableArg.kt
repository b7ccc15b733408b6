/*
 * Stores a Serializable of type T under key. The setter writes via argsOrNew, and both getters
 * read via getArgs.
 */
package com.bridetro.appcommon

import android.support.v4.app.Fragment
import java.io.Serializable

public class SerializableArg<T: Serializable>(
        override val fragment: Fragment,
        override val key: String): BaseArg {

    public var value: T
        get() = getArgs(this)?.getSerializable(key) as T
        set(value) {
            argsOrNew(this).putSerializable(key, value)
        }

    public val valueOpt: T?
        get() = getArgs(this)?.getSerializable(key) as? T
}
