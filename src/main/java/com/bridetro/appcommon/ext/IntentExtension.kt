/*
 * Reads a long Intent extra and treats the sentinel default value as meaning the extra is absent.
 */
package com.bridetro.appcommon.ext

import android.content.Intent

fun Intent.getLongExtraOpt(key: String, defaultValue: Long = Long.MIN_VALUE): Long?
        // 既定値と同値の整数値が返されれば、ないものと判断して無視する
        = getLongExtra(key, defaultValue).let { if (it == defaultValue) null else it }
