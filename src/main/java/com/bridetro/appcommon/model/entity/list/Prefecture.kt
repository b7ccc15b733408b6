/*
 * Holds a single prefecture name, defaulting to an empty string.
 */
package com.bridetro.appcommon.model.entity.list

class Prefecture {
    var name: String = ""
}
