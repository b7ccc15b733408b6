/*
 * A ResponseData holding a login token and the member details that come with it.
 */
package com.bridetro.appcommon.model.entity

class Token(var token: String? = null, var houseCardNumber: String? = null
            , var loginName: String? = null, var memberName: String? = null) : ResponseData() {

    /**
     * Leaves out loginName and memberName.
     */
    override fun toString(): String {
        return "Token(token=$token, houseCardNumber=$houseCardNumber)"
    }
}
