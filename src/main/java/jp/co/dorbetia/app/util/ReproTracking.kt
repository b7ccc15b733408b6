/*
 * Sends user profile attributes and named events to the Repro SDK. setUserProfile sets the Repro
 * user ID: the device ID plus blanked attributes for guests, or the member card number for
 * logged-in users. For logged-in users it then subscribes to member info and to point info, and
 * each result is pushed through setUserProfileInternal on its own. The two key sets can therefore
 * arrive in either order. calculateAge turns two calendars into full years, and the nested Screen
 * and Action objects map UI moments to fixed event names through the private track.
 */
package jp.co.dorbetia.app.util

import android.os.Build
import com.bridetro.appcommon.ext.date
import com.bridetro.appcommon.ext.month
import com.bridetro.appcommon.ext.year
import com.bridetro.appcommon.model.repository.ModelRepository
import io.repro.android.Repro
import rx.Observable
import timber.log.Timber
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

object ReproTracking {
    /**
     * Set user dimension data for Repro.
     *
     * 会員情報のトラッキングを行う
     *
     * @param repository
     * @param isLogin Send as logged-in user profile, otherwise send as device level profile.
     */
    fun setUserProfile(repository: ModelRepository, isLogin: Boolean = repository.isLogin) {
        // Guests get the device ID as user ID, and every member attribute is sent as an empty
        // string, which overwrites values from an earlier logged-in session.
        if (!isLogin) {
            Repro.setUserID(Repro.getDeviceID())
            setUserProfileInternal(mapOf(
                    "gender" to "",
                    "age" to "",
                    "birth_month" to "",
                    "point" to "",
                    "prefecture" to "",
                    "os_name" to "Android",
                    "os_version" to Build.VERSION.RELEASE,
                    "app_version" to "5.12.0",
                    "membercard_number" to ""
            ))
            return
        }
        // The same card number serves as the Repro user ID and as the membercard_number attribute
        // sent with the member info.
        val memberCardNumber = repository.memberInfo.houseCardNumber
        Repro.setUserID(memberCardNumber)
        // Any error is only logged, and nothing from this stream is sent in that case.
        repository.getMemberInformationForTracking()
                .subscribe({
                    var age = ""
                    var birthMonth = ""
                    // An empty birthday leaves both age and birth_month as empty strings in the
                    // map below.
                    if (it.birthday != "") {
                        // The current time is read when the member info arrives, so age is
                        // measured against that moment.
                        val now = Calendar.getInstance()
                        val birthDate = Calendar.getInstance()
                        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
                        birthDate.time = dateFormat.parse(it.birthday)
                        // Calendar months start at 0, hence the +1; March gives "03". Likewise an
                        // age of 37 is sent as "30", and an age of 9 as "0".
                        birthMonth = String.format("%02d", birthDate.month + 1)
                        // 対象ユーザの年齢を計算 (0歳、10歳、20歳、…というように10の位まで出力する)
                        age = (ReproTracking.calculateAge(birthDate, now) / 10 * 10).toString()
                    }
                    // This map has no "point" key, so point is set only by the separate stream
                    // below.
                    ReproTracking.setUserProfileInternal(mapOf(
                            "gender" to it.genderName,
                            "age" to age,
                            "birth_month" to birthMonth,
                            "prefecture" to it.prefectureName,
                            "os_name" to "Android",
                            "os_version" to Build.VERSION.RELEASE,
                            "app_version" to "5.12.0",
                            "membercard_number" to memberCardNumber
                    ))
                }, { Timber.w(it) })
        // Errors become an empty stream, so a failed lookup sends nothing for point. A null
        // accumulatedPoints is sent as an empty string.
        repository.pointInformation
                .onErrorResumeNext { Observable.empty() }.subscribe {
                    ReproTracking.setUserProfileInternal(
                            mapOf(
                                    "point" to (it.accumulatedPoints?.toString() ?: "")
                            ))
                }
    }
    /**
     * Execute actual API to send user dimension data.
     *
     * @param userProfile
     */
    internal fun setUserProfileInternal(userProfile: Map<String, String>) {
        Timber.v("Repro User Profile: " + userProfile)
        // Each entry becomes one setStringUserProfile call, so every attribute, numbers included,
        // is stored as text.
        userProfile.forEach { (k, v) -> Repro.setStringUserProfile(k, v) }
    }
    /**
     * get age by two dates in parameters
     *
     * @param From
     * @param To
     */
    internal fun calculateAge(From: Calendar, To: Calendar): Int {
        // Same-year or earlier To returns 0, which also covers a From later than To.
        if (To.year <= From.year) {
            return 0
        }

        // Example: From on day 20 of month 5 of year Y, and To on day 19 of month 5 of year Y+30,
        // gives 30 here, then 29 after the check below.
        var age = To.year - From.year

        // Subtract one when the birthday has not come yet in the year of To
        if (To.month < From.month ||
                (To.month == From.month && To.date < From.date)) {
            age--
        }

        return age
    }
    /**
     * Every Screen and Action event passes through here, logged at verbose level and then sent
     * under its exact name.
     */
    private fun track(eventName: String) {
        Timber.v("Repro Event: " + eventName)
        Repro.track(eventName)
    }
    /**
     * One fixed event name per screen; callers invoke these when the screen is shown.
     */
    object Screen {
        fun onLogin() {
            track("screen.login")
        }
        fun onRanking() {
            track("screen.ranking")
        }
        fun onProductDetail() {
            track("screen.product_detail")
        }
        fun onColorSizeSelection() {
            track("screen.color_size_selection")
        }
        fun onFavoriteProducts() {
            track("screen.favorite_products")
        }
        fun onSearchTop() {
            track("screen.search.top")
        }
        fun onSearchProductsByCategory() {
            track("screen.search.products.by_category")
        }
        fun onSearchResult() {
            track("screen.search.result")
        }
        fun onSearchFilter() {
            track("screen.search.filter")
        }
        fun onSearchShopsByLocation() {
            track("screen.search.shops.by_location")
        }
        fun onSearchShopsAreaList() {
            track("screen.search.shops.area_list")
        }
        fun onSearchShopsByArea() {
            track("screen.search.shops.by_area")
        }
        fun onSearchShopsStoreTypeAreaList() {
            track("screen.search.shops.store_type_area_list")
        }
        fun onSearchShopsByStoreType() {
            track("screen.search.shops.by_store_type")
        }
        fun onShopDetail() {
            track("screen.shop_detail")
        }
        fun onMembershipCard() {
            track("screen.membership_card")
        }
        fun onMyPage() {
            track("screen.my_page")
        }
        fun onNotifications() {
            track("screen.notifications")
        }
        fun onSettings() {
            track("screen.settings")
        }
    }

    /**
     * User actions; a few names are built by appending a caller-supplied value.
     */
    object Action {
        fun onLogin() {
            track("action.login")
        }
        fun onUseWithoutLoggingIn() {
            track("action.use_without_loggingin")
        }
        fun onRegister() {
            track("action.register")
        }
        fun onRegisterFromProvisionalMembershipCard() {
            track("action.register_from_provisional_membership_card")
        }
        fun onIntegrate() {
            track("action.integrate")
        }
        // Ranking
        fun onChangeColumn(columnCount: Int) {
            // Example: a columnCount of 2 sends "action.change_column_2".
            track("action.change_column_" + columnCount)
        }
        fun onClickRecommendProduct() {
            track("action.click_recommend_product")
        }
        //　ColorSizeSelection
        fun onAddToCart() {
            track("action.color_size_selection.add_to_cart")
        }
        fun onFavorInColorSizeSelection() {
            track("action.color_size_selection.favor")
        }
        fun onUnfavorInColorSizeSelection() {
            track("action.color_size_selection.unfavor")
        }
        // Search
        fun onChangeCustomerType(type: String?) {
            // A null type is concatenated as the text "null" in the event name; the same applies
            // to category below.
            track("action.change_customer_type." + type)
        }
        fun onChangeCategory(category: String?) {
            track("action.change_category." + category)
        }
        // FavoriteProducts
        fun onFavorInFavoriteProducts() {
            track("action.favorite_products.favor")
        }
        fun onUnfavorInFavoriteProducts() {
            track("action.favorite_products.unfavor")
        }
        // ShopDetail
        fun onDialInShopDetail() {
            track("action.shop_detail.dial")
        }
    }
}
