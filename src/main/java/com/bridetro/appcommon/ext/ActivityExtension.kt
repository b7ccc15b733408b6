/*
 * Reports whether the activity's support fragment back stack holds no entries.
 */
package com.bridetro.appcommon.ext

import android.support.v4.app.FragmentActivity

val FragmentActivity.isSupportBackStackEmpty: Boolean
  get() = supportFragmentManager.let { it.backStackEntryCount == 0 }
