/*
 * Exposes Calendar fields as read-write Kotlin properties that delegate to Calendar get and set.
 */
package com.bridetro.appcommon.ext

import java.util.Calendar

inline var Calendar.year get() = get(Calendar.YEAR)
  set(value) { set(Calendar.YEAR, value) }

/**
 * Calendar.MONTH is zero-based, so January reads as 0.
 */
inline var Calendar.month get() = get(Calendar.MONTH)
  set(value) { set(Calendar.MONTH, value) }

inline var Calendar.date get() = get(Calendar.DATE)
  set(value) { set(Calendar.DATE, value) }
