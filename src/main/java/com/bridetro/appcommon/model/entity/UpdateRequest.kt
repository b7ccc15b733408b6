/*
 * Holds four text fields, each starting as an empty string.
 */
package com.bridetro.appcommon.model.entity

class UpdateRequest {
    var title = ""
    var message1 = ""
    var message2 = ""
    var appUrl = ""
}
