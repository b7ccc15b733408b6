/*
 * Holds the result code and message from the add-to-cart API, and toString prints both without the
 * ResponseData part.
 */
package com.bridetro.appcommon.model.entity

/**
 * カート登録APIから帰ってくる response を反映する
 */
class AddCartResult : ResponseData() {

    /** ステータスコード */
    var resultCode: Int? = null

    /** メッセージ */
    var resultMessage: String? = null

    override fun toString(): String {
        return "AddCartResult(resultCode=$resultCode, resultMessage=$resultMessage)"
    }
}
