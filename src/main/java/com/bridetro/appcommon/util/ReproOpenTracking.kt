/*
 * Logs every extra in an opened notification's bundle and reports the open to Repro with the
 * bundle's "repro" value. A null bundle does nothing.
 */
package com.bridetro.appcommon.util

import android.os.Bundle
import io.repro.android.Repro
import timber.log.Timber

class ReproOpenTracking {
    companion object {
        fun sendTracking(bundle: Bundle?) {
            if (bundle != null) {
                for (key in bundle.keySet()) {
                    Timber.i("extra[%s] = %s", key, bundle.get(key))
                }

                if (bundle.containsKey("repro")) {
                    // getString yields null when the stored value is not a String.
                    val id = bundle.getString("repro")
                    Timber.i("id %s", id)
                    Repro.trackNotificationOpened(id)
                }
            }
        }
    }
}
