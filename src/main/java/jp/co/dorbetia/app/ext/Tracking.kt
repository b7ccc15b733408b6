/*
 * Sends analytics events for screen visits. Each public function picks a category, an action and
 * sometimes a label, and passes them to sendEvent, which builds and sends the hit only when a
 * tracker is present. The getGA extensions fetch that tracker from the application object, and a
 * null tracker turns every send into a no-op.
 */
package jp.co.dorbetia.app.ext

import android.content.Context
import android.support.v4.app.Fragment
import com.google.android.gms.analytics.HitBuilders
import com.google.android.gms.analytics.Tracker
import jp.co.dorbetia.app.MainApplication
import timber.log.Timber

/**
 * Every hit carries value 1. The label is set only when one is given, so the screen functions that
 * pass no customer type send no label.
 */
private fun sendEvent(tracker: Tracker?, category: String, action: String, label: String? = null) {
    tracker?.let {
        val eventBuilder = HitBuilders.EventBuilder()
            .setCategory(category)
            .setAction(action)
            .setValue(1)
        label?.let {
            eventBuilder.setLabel(label)
        }
        Timber.v("GA Event: " + category + "/" + action + "/" + label)
        it.send(eventBuilder.build())
    }
}

fun onRankingTop(tracker: Tracker?, customerTypeName: String) {
    sendEvent(tracker, Categories.RANKING, Actions.RANKING_TOP, customerTypeName)
}

/**
 * Uses the ranking category name itself as the action, unlike onRankingTop.
 */
fun onRanking(tracker: Tracker?, categoryName: String, customerTypeName: String) {
    sendEvent(tracker, Categories.RANKING, categoryName, customerTypeName)
}

fun onFavorites(tracker: Tracker?) {
    sendEvent(tracker, Categories.FAVORITE, Actions.FAVORITE_TOP)
}

fun onSearchTop(tracker: Tracker?) {
    sendEvent(tracker, Categories.SEARCH, Actions.SEARCH_TOP)
}

fun onSearchProducts(tracker: Tracker?) {
    sendEvent(tracker, Categories.SEARCH, Actions.SEARCH_PRODUCTS)
}

fun onSearchShops(tracker: Tracker?) {
    sendEvent(tracker, Categories.SEARCH, Actions.SEARCH_SHOPS)
}

fun onCart(tracker: Tracker?) {
    sendEvent(tracker, Categories.CART, Actions.CART_TOP)
}

fun onMembershipCard(tracker: Tracker?) {
    sendEvent(tracker, Categories.MEMBERSHIP_CARD, Actions.MEMBERSHIP_CARD)
}

/**
 * My page, notifications and settings are all recorded under the membership card category.
 */
fun onMyPage(tracker: Tracker?) {
    sendEvent(tracker, Categories.MEMBERSHIP_CARD, Actions.MY_PAGE)
}

fun onNotifications(tracker: Tracker?) {
    sendEvent(tracker, Categories.MEMBERSHIP_CARD, Actions.NOTIFICATIONS)
}

fun onSettings(tracker: Tracker?) {
    sendEvent(tracker, Categories.MEMBERSHIP_CARD, Actions.SETTINGS)
}

/**
 * Returns null when the application context is null; the cast throws if the application is some
 * other class.
 */
fun Context.getGA(): Tracker? {
    val application = applicationContext as MainApplication?
    return application?.gaTracker
}

fun Fragment.getGA(): Tracker? {
    // A fragment that is not attached has a null context, which gives a null tracker.
    val application = context?.applicationContext as MainApplication?
    return application?.gaTracker
}
