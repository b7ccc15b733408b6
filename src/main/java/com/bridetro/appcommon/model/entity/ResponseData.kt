/*
 * Base type for response entities, holding an optional status block that the other response types
 * inherit.
 */
package com.bridetro.appcommon.model.entity

open class ResponseData {
    var responseStatus: ResponseStatus? = null

    override fun toString(): String {
        return "(responseStatus=$responseStatus)"
    }

    /**
     * Every field can be null, so a response that leaves any of them out still builds.
     */
    class ResponseStatus {
        var responseCode: Int? = null
        var responseMessage: String? = null
        var redirectUrl: String? = null

        override fun toString(): String {
            return "ResponseStatus(responseCode=$responseCode, responseMessage=$responseMessage, redirectUrl=$redirectUrl)"
        }
    }
}
