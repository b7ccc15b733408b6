/*
 * Acts as the main screen's view layer: it wires the bottom navigation, the tab fragment factories
 * and a RxBus subscription to a single fragment container, and forwards work to the presenter. Tab
 * switches, search results and tab removals are not run on the spot; they become Messages on
 * fragmentHandler and run in processMessage, which drops them once fm has been cleared. setViews
 * must run before setListeners, and onResumeView supplies fm and resumes the handler. onStartView
 * and onStopView bracket the RxBus and session subscriptions, which autoUnSubscribe ties to
 * unsubscribe().
 */
package com.bridetro.appcommon.view

import android.app.Activity
import android.os.Handler
import android.os.Message
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager

import com.bridetro.appcommon.AutoUnSubscribable
import com.bridetro.appcommon.AutoUnSubscribableImpl
import com.bridetro.appcommon.defaultOnError
import com.bridetro.appcommon.UrlSchemable
import com.bridetro.appcommon.UrlSchemeParams
import com.bridetro.appcommon.contract.MainContract
import com.bridetro.appcommon.event.SearchPageChange
import com.bridetro.appcommon.event.SearchResultEvent
import com.bridetro.appcommon.event.ShowColorSizeModalEvent
import com.bridetro.appcommon.event.ShowDialogFragmentEvent
import com.bridetro.appcommon.event.StockEvent
import com.bridetro.appcommon.manager.RxBus
import com.bridetro.appcommon.manager.UpdateCartCountEvent
import com.bridetro.appcommon.model.entity.SearchBean
import com.bridetro.appcommon.view.fragment.PauseHandler

import timber.log.Timber

class MainView : MainContract.View, AutoUnSubscribable by AutoUnSubscribableImpl() {

    lateinit var mActivity: Activity
    lateinit var fragmentManager: FragmentManager
    var containerViewId: Int? = null
    lateinit var bottomNavigationView: NavigationView
    lateinit var colorSizeModal: BaseColorSizeModalView
    /**
     * Tab fragment factories are set in setListeners and are invoked only in moveFragment, when a
     * tab's tagged fragment is missing.
     */
    private var main: ((UrlSchemeParams?) -> Fragment)? = null
    private var fav: ((UrlSchemeParams?) -> Fragment)? = null
    private var search: ((UrlSchemeParams?) -> Fragment)? = null
    private var cart: ((UrlSchemeParams?) -> Fragment)? = null
    private var member: ((UrlSchemeParams?) -> Fragment)? = null
    lateinit var searchResult: (SearchBean?) -> Fragment
    lateinit var stockCallback: (StockEvent) -> Unit
    lateinit var popup: (String) -> Unit

    lateinit var mPresenter: MainContract.Presenter

    override fun setViews(
            activity: Activity,
            fragmentManager: FragmentManager,
            bottomNavigationView: NavigationView,
            colorSizeModal: BaseColorSizeModalView,
            containerViewId: Int) {
        this.mActivity = activity
        this.fragmentManager = fragmentManager
        this.bottomNavigationView = bottomNavigationView
        this.containerViewId = containerViewId
        this.colorSizeModal = colorSizeModal
    }

    override fun setListeners(
            main: (UrlSchemeParams?) -> Fragment,
            fav: (UrlSchemeParams?) -> Fragment,
            search: (UrlSchemeParams?) -> Fragment,
            cart: (UrlSchemeParams?) -> Fragment,
            member: (UrlSchemeParams?) -> Fragment,
            searchResult: (SearchBean?) -> Fragment,
            stock: (StockEvent) -> Unit,
            popup: (String) -> Unit) {
        this.stockCallback = stock
        this.main = main
        this.fav = fav
        this.search = search
        this.cart = cart
        this.member = member
        // This reads bottomNavigationView, so setViews must have run first or the lateinit access
        // throws. Each click below posts a message 200 ms later carrying REPLACE_STACK_ARG and the
        // tab's code in arg2, so moveFragment can pick the factory.
        this.bottomNavigationView.setOnClickNavigationListener(object : NavigationView.OnClickNavigationListener {
            override fun onClickMain(params: UrlSchemeParams?) {
                val message = fragmentHandler.obtainMessage(MSG_WHAT, REPLACE_STACK_ARG, REPLACE_MAIN_FRAGMENT_ARG)
                message.data.putSerializable(FRAGMENT_DATA_KEY, params)
                fragmentHandler.sendMessageDelayed(message, 200)
            }

            override fun onClickFav(params: UrlSchemeParams?) {
                val message = fragmentHandler.obtainMessage(MSG_WHAT, REPLACE_STACK_ARG, REPLACE_FAV_FRAGMENT_ARG)
                message.data.putSerializable(FRAGMENT_DATA_KEY, params)
                fragmentHandler.sendMessageDelayed(message, 200)
            }

            override fun onClickSearch(params: UrlSchemeParams?) {
                val message = fragmentHandler.obtainMessage(MSG_WHAT, REPLACE_STACK_ARG, REPLACE_SEARCH_FRAGMENT_ARG)
                message.data.putSerializable(FRAGMENT_DATA_KEY, params)
                fragmentHandler.sendMessageDelayed(message, 200)
            }

            override fun onClickCart(params: UrlSchemeParams?) {
                val message = fragmentHandler.obtainMessage(MSG_WHAT, REPLACE_STACK_ARG, REPLACE_CART_FRAGMENT_ARG)
                message.data.putSerializable(FRAGMENT_DATA_KEY, params)
                fragmentHandler.sendMessageDelayed(message, 200)
            }

            override fun onClickMember(params: UrlSchemeParams?) {
                val message = fragmentHandler.obtainMessage(MSG_WHAT, REPLACE_STACK_ARG, REPLACE_MEMBER_FRAGMENT_ARG)
                message.data.putSerializable(FRAGMENT_DATA_KEY, params)
                fragmentHandler.sendMessageDelayed(message, 200)
            }
        })
        this.searchResult = searchResult
        this.popup = popup
    }

    /**
     * If the search tab is already selected, the result is pushed onto the back stack
     * (ADD_SEARCH_ARG), so Back returns to the previous result. From any other tab it replaces the
     * container without a back stack entry. Only the tab highlight is then updated; no tab click
     * is fired.
     */
    override fun replaceSearchResult(bean: SearchBean?) {
        val arg = if (bottomNavigationView.selectedPosition == NavigationView.SEARCH) ADD_SEARCH_ARG else REPLACE_SEARCH_ARG
        val message = fragmentHandler.obtainMessage(MSG_WHAT, arg, 0)
        message.data.putSerializable(SEARCH_BEAN_KEY, bean)
        fragmentHandler.sendMessageDelayed(message, 0)

        bottomNavigationView.selectViewUpdateOnly(NavigationView.SEARCH)
    }

    /**
     * Nothing is committed when containerViewId is null; the new transaction is then left unused.
     */
    override fun changePage(fragment: Fragment) {
        val ft = fragmentManager.beginTransaction()
        containerViewId?.let {
            ft.replace(it, fragment)
            ft.addToBackStack(null)
            ft.commit()
        }
    }

    /**
     * Search deep links go through replaceSearchResult so the bean reaches the result fragment,
     * while other paths select their tab. PATH_FEED waits UPDATE_TIME (1500 ms) before updating
     * the fragment; every other path updates at once.
     */
    override fun selectNavigation(params: UrlSchemeParams) {
        if (params.isSearch()) {
            replaceSearchResult(params.searchBean)
        } else {
            this.bottomNavigationView.select(params)
        }

        if (params.path == UrlSchemeParams.PATH_FEED) {
            // Handler() binds to the calling thread's Looper, so this must be called on a thread
            // that has one.
            Handler().postDelayed({
                updateViewIfneeded(params)
            }, UPDATE_TIME)
        } else {
            updateViewIfneeded(params)
        }
    }

    /**
     * PATH_FEED and PATH_RANKING both map to TAG_MAIN. A path not in the map looks up a null tag,
     * and updateView runs only when a fragment is found and implements UrlSchemable.
     */
    private fun updateViewIfneeded(params: UrlSchemeParams) {
        val mapOfTag = mapOf(
                UrlSchemeParams.PATH_FEED to TAG_MAIN,
                UrlSchemeParams.PATH_RANKING to TAG_MAIN,
                UrlSchemeParams.PATH_FAVORITE to TAG_FAVORITE,
                UrlSchemeParams.PATH_SEARCH to TAG_SEARCH,
                UrlSchemeParams.PATH_CART to TAG_CART,
                UrlSchemeParams.PATH_HOUSECARD to TAG_MEMBER
        )
        val fragment = fragmentManager.findFragmentByTag(mapOfTag[params.path])
        if (fragment is UrlSchemable) {
            fragment.updateView(params)
        }
    }

    override fun selectNavigation(position: Int) {
        bottomNavigationView.select(position)
    }

    fun getSelectNavigationPosition() = bottomNavigationView.selectedPosition

    override fun setCartCount(count: Int) {
        bottomNavigationView.setCartCount(count)
    }

    override fun setPresenter(presenter: MainContract.Presenter) {
        mPresenter = presenter
    }

    override fun onStartView() {
        composite()

        // While started, events from the bus drive the screen. UpdateCartCountEvent asks the
        // presenter to refresh the count, which is how the event sent from onResumeView gets
        // handled.
        RxBus.observableOnMainThread.subscribe({
            when (it) {
                is SearchResultEvent -> replaceSearchResult(it.bean)
                is SearchPageChange -> changePage(it.fragment)
                is ShowColorSizeModalEvent -> colorSizeModal.showWithAnimation(it.storeId, it.productId)
                is UpdateCartCountEvent -> mPresenter.updateCartCount()
                is StockEvent -> stockCallback.invoke(it)
                is ShowDialogFragmentEvent -> {
                    // A dialog is not shown while the activity is finishing.
                    if (!mActivity.isFinishing) {
                        it.dialogFragment.show(fragmentManager, null)
                    }
                }
            }
        }).autoUnSubscribe()

        mPresenter.keepSession()
                .subscribe({ Timber.d("onNext %s", it) }, defaultOnError)
                .autoUnSubscribe()
    }

    /**
     * fm is set before resume(), so messages processed after resuming see a non-null fm and are
     * not dropped.
     */
    override fun onResumeView() {
        RxBus.send(UpdateCartCountEvent())
        mPresenter.updateMaster()
        mPresenter.checkPopup()
        fragmentHandler.fm = fragmentManager
        fragmentHandler.resume()
    }

    override fun onPauseView() {
        fragmentHandler.pause()
    }

    override fun onStopView() {
        unsubscribe()
    }

    override fun onDestroyV() {
        // With fm null, processMessage returns early, so any later delayed message is ignored.
        fragmentHandler.fm = null
    }

    override fun showPopup(str: String?) {
        // Null or empty text returns here, so popup only ever receives a non-empty string.
        if (str.isNullOrEmpty()) {
            return
        }
        popup.invoke(str!!)
    }

    /**
     * The removal and tab switch run in the handler 100 ms later, with the tag and position
     * carried in the message bundle.
     */
    override fun removeFragmentByTagAndSelectTab(tag: String, position: Int) {
        val message = fragmentHandler.obtainMessage(MSG_WHAT, REMOVE_FRAGMENT_SELECT_TAG_ARG, 0)
        message.data.putString(SELECT_TAG_KEY, tag)
        message.data.putInt(SELECT_POSITION_KEY, position)
        fragmentHandler.sendMessageDelayed(message, 100)
    }

    /**
     * MSG_WHAT marks this view's messages, arg1 picks the action, and for REPLACE_STACK_ARG arg2
     * picks the tab (11 to 15).
     */
    val MSG_WHAT = 100
    val REPLACE_STACK_ARG = 1
    val REPLACE_SEARCH_ARG = 2
    val ADD_SEARCH_ARG = 3
    val REMOVE_FRAGMENT_SELECT_TAG_ARG = 4
    val REPLACE_MAIN_FRAGMENT_ARG = 11
    val REPLACE_FAV_FRAGMENT_ARG = 12
    val REPLACE_SEARCH_FRAGMENT_ARG = 13
    val REPLACE_CART_FRAGMENT_ARG = 14
    val REPLACE_MEMBER_FRAGMENT_ARG = 15

    val SELECT_TAG_KEY = "SELECT_TAG_KEY"
    val SELECT_POSITION_KEY = "SELECT_POSITION_KEY"
    val FRAGMENT_DATA_KEY = "FRAGMENT_DATA_KEY"
    /**
     * Both keys hold the same string. Search and tab messages are told apart by arg1, not by
     * bundle key.
     */
    val SEARCH_BEAN_KEY = FRAGMENT_DATA_KEY

    val fragmentHandler = FragmentHandler()

    /**
     * A PauseHandler subclass whose fm is set in onResumeView and cleared in onDestroyV, with
     * every action run from processMessage.
     */
    inner class FragmentHandler : PauseHandler() {
        var fm: FragmentManager? = null
        // Returns true for every message; no action is exempted.
        override fun storeMessage(message: Message): Boolean {
            return true
        }

        override fun processMessage(msg: Message) {
            if (fm == null) {
                return
            }
            if (msg.what == MSG_WHAT) {
                when (msg.arg1) {
                    REPLACE_STACK_ARG -> {
                        val params = msg.data.getSerializable(FRAGMENT_DATA_KEY) as UrlSchemeParams?
                        moveFragment(msg.arg2, params)
                    }
                    // For example, arg1 = 2 gives replaceSearch and arg1 = 3 gives addSearch; both
                    // read the bean stored under SEARCH_BEAN_KEY.
                    REPLACE_SEARCH_ARG -> replaceSearch(msg.data.getSerializable(SEARCH_BEAN_KEY) as SearchBean?)
                    ADD_SEARCH_ARG -> addSearch(msg.data.getSerializable(SEARCH_BEAN_KEY) as SearchBean?)
                    REMOVE_FRAGMENT_SELECT_TAG_ARG -> {
                        val tag = msg.data.getString(SELECT_TAG_KEY)
                        tag?.let {
                            removeFragmentByTagAndSelectTab(it, msg.data.getInt(SELECT_POSITION_KEY))
                        }
                    }
                }
            }
        }

        // Uses the outer fragmentManager rather than fm, and adds no back stack entry, so Back
        // skips this result.
        fun replaceSearch(bean: SearchBean?) {
            val ft = fragmentManager.beginTransaction()
            containerViewId?.let {
                ft.replace(it, searchResult.invoke(bean))
                ft.commit()
            }
        }

        fun addSearch(bean: SearchBean?) {
            val ft = fragmentManager.beginTransaction()
            containerViewId?.let {
                ft.replace(it, searchResult.invoke(bean))
                ft.addToBackStack(null)
                ft.commit()
            }
        }

        fun clearBackStack() {
            fm?.let {
                // IntRange is inclusive, so the loop runs backStackEntryCount + 1 times; with 2
                // entries it queues 3 pops. popBackStack only queues each pop.
                for (i in IntRange(0, it.backStackEntryCount)) {
                    fm!!.popBackStack()
                }
            }
        }

        fun removeFragmentByTagAndSelectTab(tag: String, position: Int) {
            Timber.i("removeFragmentByTagAndSelectTab tag:${tag} position:${position}")
            if (fm == null) {
                return
            }
            // If no fragment has this tag, nothing is removed and the tab is not selected.
            // executePendingTransactions applies the removal before selectNavigation runs.
            fm!!.findFragmentByTag(tag)?.let {
                fm!!.beginTransaction().remove(it).commit()
                fm!!.executePendingTransactions()
                selectNavigation(position)
            }
        }

        // The back stack is cleared first, so switching tabs drops pushed search results. A tab
        // whose tagged fragment already exists is left as is; its factory is not invoked again.
        fun moveFragment(arg: Int, params: UrlSchemeParams?) {
            if (fm == null) {
                return
            }
            clearBackStack()
            if (arg == REPLACE_MAIN_FRAGMENT_ARG) {
                if (fm!!.findFragmentByTag(TAG_MAIN) == null) {
                    val fragment = main?.invoke(params)
                    val ft = fm!!.beginTransaction()
                    containerViewId
                            ?.let { ft.replace(it, fragment, TAG_MAIN).commit() }
                }
            } else if (arg == REPLACE_FAV_FRAGMENT_ARG) {
                if (fm!!.findFragmentByTag(TAG_FAVORITE) == null) {
                    // The favourite factory is always given null, whatever params the click
                    // carried.
                    val fragment = fav?.invoke(null)
                    val ft = fm!!.beginTransaction()
                    containerViewId?.let {
                        ft.replace(it, fragment, TAG_FAVORITE).commit()
                    }
                }
            } else if (arg == REPLACE_SEARCH_FRAGMENT_ARG) {
                if (fm!!.findFragmentByTag(TAG_SEARCH) == null) {
                    val fragment = search?.invoke(params)
                    val ft = fm!!.beginTransaction()
                    containerViewId?.let {
                        ft.replace(it, fragment, TAG_SEARCH).commit()
                    }
                }
            } else if (arg == REPLACE_CART_FRAGMENT_ARG) {
                if (fm!!.findFragmentByTag(TAG_CART) == null) {
                    // Opening the cart tab also triggers a cart count refresh through the bus.
                    RxBus.send(UpdateCartCountEvent())
                    val fragment = cart?.invoke(params)
                    val ft = fm!!.beginTransaction()
                    containerViewId?.let {
                        ft.replace(it, fragment, TAG_CART).commit()
                    }
                }
            } else if (arg == REPLACE_MEMBER_FRAGMENT_ARG) {
                if (fm!!.findFragmentByTag(TAG_MEMBER) == null) {
                    val fragment = member?.invoke(params)
                    val ft = fm!!.beginTransaction()
                    containerViewId?.let {
                        ft.replace(it, fragment, TAG_MEMBER).commit()
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Delay in milliseconds before a PATH_FEED link updates the main fragment.
         */
        private const val UPDATE_TIME = 1500L

        /**
         * Tags under which moveFragment adds each tab's fragment; updateViewIfneeded and the
         * existence checks look fragments up by them.
         */
        val TAG_MAIN = "main"
        val TAG_FAVORITE = "favorite"
        val TAG_SEARCH = "search"
        val TAG_CART = "cart"
        val TAG_MEMBER = "member"
    }
}
