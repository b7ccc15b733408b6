/*
 * A response that carries a house card number, which is empty by default.
 */
package com.bridetro.appcommon.model.entity

class ProvisionalRegistrationResult : ResponseData() {
    var houseCardNumber = ""
}
