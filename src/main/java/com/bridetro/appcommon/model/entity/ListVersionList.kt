/*
 * Holds server list versions by list name. Each VersionList compares a locally kept version string
 * with the server's to decide whether that list needs refreshing.
 */
package com.bridetro.appcommon.model.entity

/**
 * リスト更新のバージョン情報を格納
 */
class ListVersionList : ResponseData() {
    var versionList: List<VersionList>? = null

    class VersionList {

        /** リスト種別名称 */
        var listName: String? = null

        /** リストのバージョン */
        var version: String? = null

        override fun toString(): String {
            return "VersionList(listName=$listName, version=$version)"
        }

        /**
         * 送信されてきたstrからバージョン情報を比較します。
         * ローカルとサーバのバージョンが違った場合、リスト更新の必要有りと判断
         * @param version 比較用ローカルバージョン
         *
         * @return true(要更新)/false(処理スルー)
         */
        fun isUpdateVersion(version: String?): Boolean {
            // Uses plain string inequality, so null against null counts as current, while "1.0"
            // against "1.00" counts as changed.
            return version != this.version
        }
    }

    override fun toString(): String = "VersionListData(versionList=$versionList) " +
            "${super.toString()}"
}
