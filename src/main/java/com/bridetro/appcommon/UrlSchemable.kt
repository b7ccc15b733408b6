/*
 * Lets an implementer refresh what it displays from UrlSchemeParams.
 */
package com.bridetro.appcommon

public interface UrlSchemable {
    // placeへの「表示しているurl」に関連のある情報の受け渡し。
    fun updateView(urlSchemeParams: UrlSchemeParams)
}
