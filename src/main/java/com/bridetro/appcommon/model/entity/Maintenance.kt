/*
 * Holds a maintenance notice's title and two message lines. Every field defaults to null, so it
 * can be built with no arguments and filled in later.
 */
package com.bridetro.appcommon.model.entity

class Maintenance(

        /** meta title */
        var title: String? = null,

        /** メンテ告知 1行目以降 */
        var message1: String? = null,

        /** メンテ告知 2行目以降 */
        var message2: String? = null
) : ResponseData() {
    override fun toString(): String {
        return "Maintenance(title=$title, message1=$message1, message2=$message2)"
    }
}
