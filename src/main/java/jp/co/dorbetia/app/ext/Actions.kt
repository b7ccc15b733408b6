/*
 * Fixed action labels sent as the action of analytics events; the tracking functions pair each one
 * with a category from Categories.
 */
package jp.co.dorbetia.app.ext

internal object Actions {
    val RANKING_TOP: String = "ランキングトップ"
    val FAVORITE_TOP: String = "お気に入りトップ"
    val SEARCH_TOP: String = "探すトップ"
    val SEARCH_PRODUCTS: String = "商品検索結果"
    val SEARCH_SHOPS: String = "店舗検索結果"
    val CART_TOP: String = "カートトップ"

    val MEMBERSHIP_CARD: String = "会員証"
    val MY_PAGE: String = "マイページ"
    val NOTIFICATIONS: String = "通知"
    val SETTINGS: String = "設定モーダル"
}
