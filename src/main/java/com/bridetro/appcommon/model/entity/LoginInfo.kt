/*
 * Exposes the token, member name and house card number from a login response through getters only,
 * and toString prints them with the ResponseData part.
 */
package com.bridetro.appcommon.model.entity

class LoginInfo : ResponseData() {

    private var token: String? = null

    private var memberName: String? = null

    private var houseCardNumber: String? = null

    fun getHouseCardNumber() = houseCardNumber
    fun getMemberName() = memberName
    fun getToken() = token

    override fun toString(): String {
        return "LoginInfo(token=$token, memberName=$memberName, houseCardNumber=$houseCardNumber) " +
                "${super.toString()}"
    }
}
