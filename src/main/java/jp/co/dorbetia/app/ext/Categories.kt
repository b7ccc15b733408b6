/*
 * Category labels that the tracking functions send as each analytics event's category.
 */
package jp.co.dorbetia.app.ext

internal object Categories {
    val RANKING: String = "ランキング"
    val FAVORITE: String = "お気に入り"
    val SEARCH: String = "探す"
    val CART: String = "カート"

    val MEMBERSHIP_CARD: String = "会員証"
}
