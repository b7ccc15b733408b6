/*
 * Gives Bundle a nullable Long getter whose null covers both a missing key and the default value.
 */
package com.bridetro.appcommon.ext

import android.os.Bundle

/* 如果key不存在或值等于默认值，则返回null，否则返回原来的value */
fun Bundle.getLongOpt(key: String, defaultValue: Long = Long.MIN_VALUE):Long? {
  val v = if (containsKey(key)) getLong(key,defaultValue) else null
  // A missing key leaves v null, and null differs from defaultValue, so null is returned.
  return if (v != defaultValue) v else null
}
