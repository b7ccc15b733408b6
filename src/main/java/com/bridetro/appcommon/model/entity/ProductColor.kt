/*
 * Holds a color option's id, name and optional image URL.
 */
package com.bridetro.appcommon.model.entity

data class ProductColor(
    var id: Long = 0,
    var name: String = "",
    var imageUrl: String? = null
)
