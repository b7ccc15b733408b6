/*
 * Hosts the app's bottom-navigation tabs, delegating view work to a MainView instance and
 * subscription cleanup to AutoUnSubscribableImpl. onCreate injects the repository, hands the views
 * and per-tab fragment factories to the delegate, creates the presenter, then picks the first tab
 * from the launch intent. Later lifecycle callbacks forward to matching delegate methods, and an
 * RxBus subscription lives from onStart to onStop. Every startActivity call first notifies
 * registered intent listeners, and soft-keyboard visibility hides or restores the bottom bar.
 */
package jp.co.dorbetia.app.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.widget.RelativeLayout

import com.bridetro.appcommon.AutoUnSubscribable
import com.bridetro.appcommon.AutoUnSubscribableImpl
import com.bridetro.appcommon.KeyboardVisibilityObserver
import com.bridetro.appcommon.UrlSchemeParams
import com.bridetro.appcommon.contract.MainContract
import com.bridetro.appcommon.event.ProductAddedToCartEvent
import com.bridetro.appcommon.event.SoftKeyboardVisibilityChange
import com.bridetro.appcommon.event.StoreListUpdated
import com.bridetro.appcommon.ext.hideAway
import com.bridetro.appcommon.ext.isSupportBackStackEmpty
import com.bridetro.appcommon.ext.show
import com.bridetro.appcommon.manager.PermissionHelper
import com.bridetro.appcommon.manager.RxBus
import com.bridetro.appcommon.model.repository.ModelRepository
import com.bridetro.appcommon.presenter.MainPresenter
import com.bridetro.appcommon.util.ReproOpenTracking
import com.bridetro.appcommon.view.MainView
import com.bridetro.appcommon.view.MainView.Companion.TAG_MAIN
import com.bridetro.appcommon.view.NavigationView
import com.bridetro.appcommon.view.NavigationView.Companion.CART
import com.bridetro.appcommon.view.NavigationView.Companion.FEED
import com.bridetro.appcommon.view.NavigationView.Companion.SEARCH

import javax.inject.Inject

import jp.co.dorbetia.R
import jp.co.dorbetia.app.MainApplication
import jp.co.dorbetia.app.ext.getUrl
import jp.co.dorbetia.app.fragment.CartWebViewFragment
import jp.co.dorbetia.app.fragment.FavoriteFragment
import jp.co.dorbetia.app.fragment.PopupDialogFragment
import jp.co.dorbetia.app.fragment.feed.FeedPagerFragment
import jp.co.dorbetia.app.fragment.member.MemberFragment
import jp.co.dorbetia.app.fragment.search.SearchFragment
import jp.co.dorbetia.app.fragment.search.item.SearchResultPagerFragment

import kotlinx.android.synthetic.main.activity_main.*

class MainActivity : AppCompatActivity(), MainContract.View by MainView(), AutoUnSubscribable by AutoUnSubscribableImpl() {

    // lateinit, so it is only usable after the inject call in onCreate; MainPresenter reads it
    // right after.
    @Inject
    lateinit var repository: ModelRepository

    var defaultFeedPagerPosition : Int = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        // Must run before MainPresenter is built below, or reading repository throws because it is
        // still uninitialized.
        MainApplication.component.inject(this)
        (applicationContext as MainApplication).checkRegistrationId()

        setViews(
                this,
                supportFragmentManager,
                bottomNavigationView,
                colorSizeModal,
                R.id.container)

        // Each lambda builds its screen on demand; the search-result factory falls back to a plain
        // SearchFragment when no search bean is given.
        setListeners(
                { params -> FeedPagerFragment.newInstance(params) },
                { FavoriteFragment.newInstance() },
                { params -> SearchFragment.newInstance(params) },
                { params -> CartWebViewFragment.newInstance(params, this)},
                { params -> MemberFragment.newInstance(params) },
                { searchBean -> searchBean?.let { SearchResultPagerFragment.newInstance(it) } ?: SearchFragment.newInstance(null) },
                { stockEvent -> startActivity(WebViewActivity.newIntentForStock(this, stockEvent)) },
                { url -> PopupDialogFragment.newInstance(url).show(supportFragmentManager, "popup") })

        MainPresenter(this, repository)

        moveNavi(intent)

        onCreateV(savedInstanceState)

        ReproOpenTracking.sendTracking(intent?.extras)

        observeKeyboardVisibility()
    }

    // A URI in the intent wins over the tab extra. For example, the cart overload of newIntent
    // sets both data and CART, and the URI path is the one used. An extra equal to -1 selects
    // nothing, a missing extra selects FEED, and a null intent does nothing.
    private fun moveNavi(intent: Intent?) {
        intent?.apply {
            data?.let { uri ->
                selectNavigation(UrlSchemeParams(uri))
            } ?: if (hasExtra(EXTRA_TAB_POSITION)) {
                getIntExtra(EXTRA_TAB_POSITION, -1).takeIf { it != -1 }?.let { tabPosition ->
                    selectNavigation(tabPosition)
                }
            } else {
                selectNavigation(FEED)
            }
        }
    }

    // Reroutes on a reused instance and closes the color/size modal at once, so it does not stay
    // over the newly selected tab.
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.let {
            moveNavi(it)
            colorSizeModal.hideWithoutAnimation()

            ReproOpenTracking.sendTracking(it.extras)
        }
    }

    override fun onStart() {
        super.onStart()
        onStartView()

        // Subscribed anew on every onStart and dropped by unsubscribe in onStop, so start/stop
        // cycles never stack duplicate handlers.
        RxBus.observableOnMainThread
                .subscribe { event ->
                    when (event) {
                        is StoreListUpdated -> (removeFragmentByTagAndSelectTab(TAG_MAIN, FEED))
                        is ProductAddedToCartEvent -> selectNavigation(UrlSchemeParams(uriToAddToCart(this, event.productSkuId)))
                    }
                }
                .autoUnSubscribe()
    }

    override fun onResume() {
        super.onResume()
        onResumeView()
    }

    override fun onPause() {
        super.onPause()
        onPauseView()
    }

    override fun onStop() {
        super.onStop()
        onStopView()
        unsubscribe()
    }

    override fun onDestroy() {
        super.onDestroy()
        onDestroyV()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        PermissionHelper.onRequestResult(activity = this, requestCode = requestCode, permissions = arrayOf(*permissions), results = grantResults)
    }

    // Back first closes an open modal. With an empty back stack it climbs toward the root: on the
    // SEARCH tab while the fragment under TAG_SEARCH is not a SearchFragment, it reselects SEARCH;
    // any other non-FEED tab goes to FEED; only on FEED does it leave.
    override fun onBackPressed() {
        if (colorSizeModal.isOpen) {
            colorSizeModal.hideWithAnimation()
        } else if (isSupportBackStackEmpty) {
            val pos = bottomNavigationView.selectedPosition
            val searchFragment = supportFragmentManager.findFragmentByTag(MainView.TAG_SEARCH)

            if (pos == SEARCH && searchFragment !is SearchFragment) {
                selectNavigation(SEARCH)
            } else if (pos != FEED) {
                selectNavigation(FEED)
            } else {
                super.onBackPressed()
            }
        } else {
            super.onBackPressed()
        }
    }

    // Listeners see the intent before it is launched; a null intent skips them but still reaches
    // super.
    override fun startActivity(intent: Intent?) {
        intent?.run {
            onIntentListeners.forEach { it(this) }
        }
        super.startActivity(intent)
    }

    // Removal matches the exact lambda instance, so callers must keep the reference they added.
    private val onIntentListeners = mutableListOf<(Intent) -> Unit>()

    fun addOnIntentListener(f: (Intent) -> Unit) {
        onIntentListeners.add(f)
    }

    fun removeOnIntentListener(f: (Intent) -> Unit) {
        onIntentListeners.remove(f)
    }

    companion object {
        val EXTRA_TAB_POSITION = "tabPosition"

        /**
         * Without a tab argument the intent opens FEED.
         */
        fun newIntent(context: Context, tabPosition: Int = FEED): Intent {
            return Intent(context, MainActivity::class.java).apply {
                putExtra(EXTRA_TAB_POSITION, tabPosition)
            }
        }

        fun newIntent(context: Context, cartEvent: ProductAddedToCartEvent): Intent {
            return Intent(context, MainActivity::class.java).apply {
                putExtra(EXTRA_TAB_POSITION, CART)
                data = uriToAddToCart(context, cartEvent.productSkuId)
            }
        }

        /**
         * Builds a relative "/cart?url=…" URI. The inner URL is encoded so its own "?" and "&"
         * stay inside the url parameter instead of splitting the outer query.
         */
        private fun uriToAddToCart(context: Context, productSkuId: Long): Uri {
            return Uri.parse("/cart?url=" + Uri.encode(context.getUrl(R.string.webview_url_add_to_cart, productSkuId)))
        }
    }

    // While the soft keyboard is shown, the container fills the screen and the bottom navigation is hidden
    private fun toggleBottomNavBar(show: Boolean) {
        // show is true while the keyboard is visible, so true hides the bar and false restores it.
        if (show) {
            (container.layoutParams as RelativeLayout.LayoutParams).apply {
                // In addRule a value of 0 clears the rule, so this detaches the container from the
                // bar and pins it to the parent bottom.
                addRule(RelativeLayout.ABOVE, 0)
                addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE)
            }
            bottomNavigationView.hideAway()
        } else {
            // The bar is shown before the container is re-anchored above it; the
            // ALIGN_PARENT_BOTTOM rule is cleared with 0 so the two rules do not both apply.
            bottomNavigationView.show()
            (container.layoutParams as RelativeLayout.LayoutParams).apply {
                addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0)
                addRule(RelativeLayout.ABOVE, bottomNavigationView.id)
            }
        }
    }

    // Called once from onCreate. The callback both adjusts the layout and broadcasts the change on
    // RxBus so other subscribers can react to it.
    private fun observeKeyboardVisibility() {
        val activityRootView = findViewById<View>(R.id.rootLayout)
        KeyboardVisibilityObserver.invoke(this, activityRootView){ visible ->
            toggleBottomNavBar(visible)
            RxBus.send(SoftKeyboardVisibilityChange.fromVisibility(visible))
        }
    }
}
