/*
 * Member profile data in which gender and prefecture IDs start at 1 and birthday is read from the
 * birth_day key.
 */
package com.bridetro.appcommon.model.entity

import com.google.gson.annotations.SerializedName

class MemberInformation {

    var memberName: String = ""
    var genderId: Int = 1
    var genderName: String = ""
    var prefectureId: Int = 1
    var prefectureName: String = ""

    @SerializedName("birth_day")
    var birthday: String = ""
}
