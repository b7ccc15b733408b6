/*
 * Builds implicit intents that open a URL, dial a number, or show a labeled point on a map.
 */
package com.bridetro.appcommon.util

import android.content.Intent
import android.net.Uri

fun intentToUrl(url: String): Intent =
        Intent(Intent.ACTION_VIEW, Uri.parse(url))

fun intentToDial(telephoneNumber: String): Intent =
        Intent(Intent.ACTION_DIAL, Uri.parse("tel:$telephoneNumber"))

fun intentForMap(latitude: Number, longitude: Number, label: String = ""): Intent {
    val quotedlabel = Uri.encode(label)
    // The encoded label sits in parentheses after the coordinates, and setting the package limits
    // resolution to that one app.
    return Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=$latitude,$longitude($quotedlabel)")).apply {
        `package` = "com.google.android.apps.maps"
    }
}
