package com.bridetro.appcommon

import android.os.Bundle
import android.support.v4.app.Fragment

/**
 * The arguments of arg's fragment, or null when it has none.
 */
fun getArgs(arg: BaseArg): Bundle? = arg.fragment.arguments

/**
 * The arguments of arg's fragment, set to a new Bundle first when it has none.
 */
fun argsOrNew(arg: BaseArg): Bundle = arg.fragment.arguments ?: Bundle().also { arg.fragment.arguments = it }

fun Fragment.doubleArg(key: String): DoubleArg = DoubleArg(this, key)

fun Fragment.stringArg(key: String): StringArg = StringArg(this, key)
