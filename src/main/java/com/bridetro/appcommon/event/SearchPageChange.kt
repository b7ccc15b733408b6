/*
 * Calls fragmentGetter only on the first read of fragment, then reuses that result.
 */
package com.bridetro.appcommon.event

import android.support.v4.app.Fragment

class SearchPageChange(fragmentGetter: () -> Fragment) {

    val fragment: Fragment by lazy(fragmentGetter)
}
