/*
 * Carries the web URL shown in a popup, which stays null unless it is passed in or set.
 */
package com.bridetro.appcommon.model.entity

class PopupInformation(

        /** ポップアップに表示するWebURL */
        var webUrl: String? = null
) : ResponseData() {

    override fun toString(): String {
        return "PopupInformation(webUrl=$webUrl)"
    }
}
