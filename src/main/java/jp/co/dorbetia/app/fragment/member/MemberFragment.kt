/*
 * Hosts a three-page member screen: a ViewPager fed by a state pager adapter, linked to a tab
 * strip with custom tab views, and a toolbar menu that opens settings. Arguments from newInstance
 * pick the starting tab and the my-page URL, and updateView later moves to a tab and asks the
 * my-page screen over RxBus to load a URL. Page 0 is rebuilt whenever a login or provisional
 * registration event arrives, and each rebuild chooses between a login screen and the membership
 * card from the repository's login flags. Selecting a page sends screen tracking events, moves the
 * indicator between tabs and hides the notice badge away from the notifications tab.
 */
package jp.co.dorbetia.app.fragment.member

import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter
import android.support.v4.view.ViewPager
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import com.bridetro.appcommon.UrlSchemable
import com.bridetro.appcommon.UrlSchemeParams
import com.bridetro.appcommon.event.LoadUrlOnMyPage
import com.bridetro.appcommon.event.LoginSuccessEvent
import com.bridetro.appcommon.event.MyPageReloadEvent
import com.bridetro.appcommon.event.NewNotificationEvent
import com.bridetro.appcommon.event.ProvisionalRegistrationSucceeded
import com.bridetro.appcommon.ext.unsubscribeAndClear
import com.bridetro.appcommon.ext.hideSoftInput
import com.bridetro.appcommon.ext.hide
import com.bridetro.appcommon.ext.show
import com.bridetro.appcommon.manager.RxBus
import com.bridetro.appcommon.model.repository.ModelRepository
import com.bridetro.appcommon.view.LoginView

import jp.co.dorbetia.R
import jp.co.dorbetia.app.MainApplication
import jp.co.dorbetia.app.activity.SettingActivity
import jp.co.dorbetia.app.databinding.FragmentMemberBinding
import jp.co.dorbetia.app.ext.getUrl
import jp.co.dorbetia.app.ext.getGA
import jp.co.dorbetia.app.ext.onMembershipCard
import jp.co.dorbetia.app.ext.onMyPage
import jp.co.dorbetia.app.ext.onNotifications
import jp.co.dorbetia.app.fragment.LoginFragment
import jp.co.dorbetia.app.util.ReproTracking

import rx.Subscription

/**
 * マイページ — 会員タブ
 */
class MemberFragment : Fragment(), UrlSchemable {
    companion object {
        /**
         * @param params 表示するタブとマイページのURL
         */
        fun newInstance(params: UrlSchemeParams?): MemberFragment {
            // Without params no arguments are set, so onViewCreated falls back to tab 0 and the
            // default member URL.
            val fragment = MemberFragment()
            if (params != null) {
                val args = Bundle()
                args.putString("tab", params.tab)
                args.putString("url", params.myPageUrl)
                fragment.arguments = args
            }
            return fragment
        }

        /**
         * Maps a tab name to pager positions 0–2; null or any unrecognized name falls back to 0,
         * the membership card.
         */
        private fun tabNameToPosition(tabName: String?): Int {
            return when (tabName) {
                UrlSchemeParams.HOUSECARD_TAB_MEMBER_CARD -> 0  // 会員カード
                UrlSchemeParams.HOUSECARD_TAB_MY_PAGE -> 1  // マイページ
                UrlSchemeParams.HOUSECARD_TAB_PUSH_NOTICE -> 2  // お知らせ
                else -> 0
            }
        }

        private fun getNoticeIcon(tabLayout: TabLayout): View? {
            // The notice badge lives inside the custom view of position 2, so this returns null
            // before setCustomView has run.
            return tabLayout.getTabAt(2)?.customView?.findViewById(R.id.notice_icon)
        }

        // タブについているインジケータのviewを取得する
        private fun getIndicatorView(tab: TabLayout.Tab): View? {
            return tab.customView?.findViewById(R.id.selectedView)
        }
    }

    /**
     * Injected at the start of onViewCreated, so it must not be read before that.
     */
    @javax.inject.Inject lateinit var repository: ModelRepository

    /**
     * Bus subscriptions added by handleEvents; the list is cleared in onDestroyView and in
     * onDestroy.
     */
    private val subscriptions = mutableListOf<Subscription>()
    private lateinit var binding: FragmentMemberBinding
    private lateinit var pagerAdapter: PagerAdapter

    /**
     * shouldShowLogin is a lambda so that every rebuild of page 0 reads the login state at that
     * moment, not the state when the adapter was made.
     */
    private class PagerAdapter(
            fm: FragmentManager,
            private val shouldShowLogin: () -> Boolean,
            private val myPageUrl: String,
            private val membershipTitle: String,
            private val myPageTitle: String,
            private val notificationTitle: String) : FragmentStatePagerAdapter(fm) {

        override fun getItem(position: Int): Fragment? {
            return when (position) {
                // The login screen shows only when the user is neither fully logged in nor
                // provisionally logged in.
                0 -> if (shouldShowLogin()) LoginFragment.newInstanceMinimum(LoginView.SCREEN_TYPE_MEMBER) else MembershipFragment.newInstance()
                1 -> MyPageFragment.newInstance(myPageUrl)
                2 -> NoticeFragment.newInstance()
                else -> null
            }
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return when (position) {
                0 -> membershipTitle
                1 -> myPageTitle
                2 -> notificationTitle
                else -> null
            }
        }

        /**
         * POSITION_NONE makes notifyDataSetChanged drop page 0 and call getItem again, so the
         * login or membership choice is made anew; the other two pages keep their instances and
         * state.
         */
        override fun getItemPosition(obj: Any): Int {
            return if (obj is MyPageFragment || obj is NoticeFragment) { // マイページ・お知らせタブはそのまま
                POSITION_UNCHANGED
            } else {
                POSITION_NONE      // 会員カードタブは再生成する(ログイン状態が変わった時等)
            }
        }

        override fun getCount(): Int {
            return 3 // 会員カード、マイページ、お知らせの3つのFragmentを設定
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_member, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        MainApplication.component.inject(this)

        // Requires an attached fragment; this activity is captured by the listeners below.
        val activity = activity!!

        val tabName = arguments?.getString("tab")
        val tabPosition = tabNameToPosition(tabName)
        // A missing or empty url argument uses the default member URL from resources.
        val myPageUrl = arguments?.getString("url").let {
            if (it.isNullOrEmpty())
                activity.getUrl(R.string.webview_url_member)
            else
                it!!
        }

        binding = DataBindingUtil.bind<FragmentMemberBinding>(view)!!

        // Only the settings item has an action; it starts SettingActivity.
        binding.toolbar.setOnMenuItemClickListener(fun(item: MenuItem): Boolean {
            when (item.itemId) {
                R.id.action_settings -> activity.startActivity(Intent(activity, SettingActivity::class.java))
                else -> return false
            }
            return false
        })

        binding.toolbar.inflateMenu(R.menu.member)

        pagerAdapter = PagerAdapter(
                childFragmentManager,
                { !repository.isLogin && !repository.isLoggedInProvisionally },
                myPageUrl,
                activity.getString(R.string.membership),
                activity.getString(R.string.mypage),
                activity.getString(R.string.notification))

        binding.memberViewPager.adapter = pagerAdapter

        // Set before the tab strip is linked, which takes its selected tab from the pager's
        // current item.
        binding.memberViewPager.currentItem = tabPosition

        // With autoRefresh false, adapter changes do not rebuild the tabs, so the custom tab views
        // set below survive notifyDataSetChanged after login events.
        binding.slidingTabs.setupWithViewPager(binding.memberViewPager, false)

        // The page change listener is added after this, so the event for the starting page is sent
        // here once.
        sendEvent(binding.memberViewPager.currentItem)

        binding.memberViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            // Last selected page, needed to hide its indicator when another page is chosen.
            private var prevPos = binding.memberViewPager.currentItem

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                sendEvent(position)
                activity.hideSoftInput()
                binding.slidingTabs.run {
                    if (position != prevPos) {
                        // 選択タブのインジケータの表示制御
                        this.getTabAt(position)?.let { getIndicatorView(it)?.show() }
                        this.getTabAt(prevPos)?.let { getIndicatorView(it)?.hide() }
                    }
                    // Any page other than notifications (positions 0 and 1) hides the notice
                    // badge.
                    if (position != 2) {
                        getNoticeIcon(this)?.hide()
                    }
                }

                prevPos = position
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })

        // Custom views are applied only after setupWithViewPager has created the tabs; only the
        // current tab's indicator is shown, which matches the initial prevPos.
        binding.slidingTabs.run {
            for (i in 0 until tabCount) {
                getTabAt(i)?.let { tab ->
                    tab.setCustomView(R.layout.membership_tab)
                    if (i == binding.memberViewPager.currentItem) {
                        getIndicatorView(tab)?.show()
                    }
                }
            }
        }

        binding.slidingTabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {
                activity.hideSoftInput()
                // Reselecting the my-page tab broadcasts a reload, while other reselections only
                // hide the keyboard.
                if (tab.position == 1) { // マイページのタブが再度選択されたとき
                    RxBus.send(MyPageReloadEvent())
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
            }
        })

        handleEvents()
    }

    private fun handleEvents() {
        // Events arrive on the main thread. Login and provisional registration events trigger a
        // rebuild of page 0 through getItemPosition, and NewNotificationEvent shows the badge when
        // unread and hides it when read.
        subscriptions += RxBus.observableOnMainThread.subscribe { message ->
            when (message) {
                is LoginSuccessEvent -> pagerAdapter.notifyDataSetChanged()
                is ProvisionalRegistrationSucceeded -> pagerAdapter.notifyDataSetChanged()
                is NewNotificationEvent -> {
                    binding.slidingTabs?.let {
                        getNoticeIcon(it)?.run { if (message.read) hide() else show() }
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        subscriptions.unsubscribeAndClear()
    }

    /**
     * Called for URL schemes while this fragment exists; it uses binding, so it is valid only
     * after onViewCreated.
     */
    override fun updateView(urlScheme: UrlSchemeParams) {
        val tabPosition = tabNameToPosition(urlScheme.tab)
        binding.memberViewPager.setCurrentItem(tabPosition)
        // For example, a my-page tab with a non-empty URL switches to position 1 and sends
        // LoadUrlOnMyPage with that URL; a null or empty URL only switches tabs.
        if (tabPosition == 1) {
            val myPageUrl = urlScheme.myPageUrl
            if (!myPageUrl.isNullOrEmpty()) {
                RxBus.send(LoadUrlOnMyPage(myPageUrl!!))
            }
        }
    }

    /**
     * Position 0 always reports the membership card to GA but reports to ReproTracking only when
     * isLogin is true, so a provisional login is not counted; positions 1 and 2 report to both,
     * and other positions send nothing.
     */
    private fun sendEvent(position: Int) {
        when (position) {
            0 -> {
                onMembershipCard(getGA())
                if (repository.isLogin) {
                    ReproTracking.Screen.onMembershipCard()
                }
            }
            1 -> {
                onMyPage(getGA())
                ReproTracking.Screen.onMyPage()
            }
            2 -> {
                onNotifications(getGA())
                ReproTracking.Screen.onNotifications()
            }
        }
    }

    override fun onDestroyView() {
        // Subscriptions are dropped with the view because their handlers use binding and
        // pagerAdapter; onViewCreated subscribes again if the view is recreated.
        subscriptions.unsubscribeAndClear()
        super.onDestroyView()
    }
}
