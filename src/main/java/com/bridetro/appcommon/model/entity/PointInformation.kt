/*
 * Holds the point balance, expiry date, stage rank and point rate from a response. Every field is
 * nullable and stays null unless the response sets it.
 */
package com.bridetro.appcommon.model.entity

/**
 * ポイント残高情報
 */
class PointInformation : ResponseData() {

    /** ポイント残高 */
    var accumulatedPoints: Int? = null

    /** ポイント有効期限 */
    var pointExpirationDate: String? = null

    /** ティア（ステージ）ランク */
    var lastStage: String? = null

    /** ポイント付与率 */
    var pointRate: Int? = null

    /**
     * Prints the four point fields first and then appends the ResponseData string.
     */
    override fun toString(): String {
        return "PointInformation(accumulatedPoints=$accumulatedPoints, pointExpirationDate=$pointExpirationDate, " +
                "lastStage=$lastStage, pointRate=$pointRate) " +
                super.toString()
    }
}
