package com.bridetro.appcommon.view.dto

/**
 * 会員の観点のDTO。
 */
class MembershipDto(

    // お客様氏名
    var name: String? = null,

    // 保有ポイント
    var point: Int? = null,

    // ポイント有効期限
    var valid: String? = null,

    // バーコード番号
    var barcodeNumber: String? = null,

    // 会員ステージ
    var lastStage: String? = null,

    // ポイント付与率
    var pointRate: Int? = null)
