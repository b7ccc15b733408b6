/*
 * A ResponseData that holds a single uid string.
 */
package com.bridetro.appcommon.model.entity

class Uid(var uid: String? = null) : ResponseData() {
    override fun toString(): String {
        return "Uid(uid=$uid)"
    }
}
