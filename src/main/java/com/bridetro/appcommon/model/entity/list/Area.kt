/*
 * Holds one named area and the prefectures grouped under it; both default to empty.
 */
package com.bridetro.appcommon.model.entity.list

class Area {
    var name: String = ""
    var prefectures: List<Prefecture> = listOf()
}
