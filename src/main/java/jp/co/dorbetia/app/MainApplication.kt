/*
 * Sets up process-wide services at app start and reacts to app-wide events. onCreate wires crash
 * reporting, Repro push and tracking, the DBFlow database, the web API wrappers, a ModelRepository
 * built on them, the Dagger component, fonts, Timber, an RxBus listener and the Analytics tracker.
 * The repository is created before anything that uses it. The RxBus listener turns logout,
 * maintenance and update-required events into a fresh task rooted at the matching screen, and
 * turns login and logout success into a Repro profile update. checkRegistrationId resends the FCM
 * token when the signed-in uid changes.
 */
package jp.co.dorbetia.app

import android.app.Application
import android.content.Intent
import android.graphics.Typeface

import com.bridetro.appcommon.event.LoginSuccessEvent
import com.bridetro.appcommon.event.LogoutEvent
import com.bridetro.appcommon.event.LogoutSuccessEvent
import com.bridetro.appcommon.event.MaintenanceEvent
import com.bridetro.appcommon.event.UpdateRequiredEvent
import com.bridetro.appcommon.manager.FontTypefaces
import com.bridetro.appcommon.manager.RxBus
import com.bridetro.appcommon.manager.module.ModelModule
import com.bridetro.appcommon.model.cache.ModelCache
import com.bridetro.appcommon.model.repository.ModelRepository
import com.bridetro.appcommon.model.web.ReproWebApiWrapper
import com.bridetro.appcommon.model.web.WebApiWrapper
import com.bridetro.appcommon.model.web.WebHeaders
import com.bridetro.appcommon.util.log.CrashReportingTree
import com.crashlytics.android.Crashlytics
import com.google.android.gms.analytics.GoogleAnalytics
import com.google.android.gms.analytics.Tracker
import com.raizlabs.android.dbflow.config.FlowConfig
import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.config.GeneratedDatabaseHolder

import dagger.Component

import io.fabric.sdk.android.Fabric
import io.repro.android.Repro

import javax.inject.Singleton

import jp.co.dorbetia.R
import jp.co.dorbetia.app.activity.ItemDetailActivity
import jp.co.dorbetia.app.activity.LimitedSaleActivity
import jp.co.dorbetia.app.activity.LoginActivity
import jp.co.dorbetia.app.activity.MainActivity
import jp.co.dorbetia.app.activity.MaintenanceActivity
import jp.co.dorbetia.app.activity.ProvisionalRegistrationActivity
import jp.co.dorbetia.app.activity.SearchFilterActivity
import jp.co.dorbetia.app.activity.SettingActivity
import jp.co.dorbetia.app.activity.SplashActivity
import jp.co.dorbetia.app.activity.UpdateRequiredActivity
import jp.co.dorbetia.app.dto.RankingDto
import jp.co.dorbetia.app.fragment.FavoriteFragment
import jp.co.dorbetia.app.fragment.ItemDetailFragment
import jp.co.dorbetia.app.fragment.LimitedSalePageFragment
import jp.co.dorbetia.app.fragment.LoginFragment
import jp.co.dorbetia.app.fragment.PopupDialogFragment
import jp.co.dorbetia.app.fragment.WebViewFragment
import jp.co.dorbetia.app.fragment.feed.FeedFragment
import jp.co.dorbetia.app.fragment.feed.FeedPagerFragment
import jp.co.dorbetia.app.fragment.member.MemberFragment
import jp.co.dorbetia.app.fragment.member.MembershipFragment
import jp.co.dorbetia.app.fragment.member.MyPageFragment
import jp.co.dorbetia.app.fragment.member.NoticeFragment
import jp.co.dorbetia.app.fragment.search.SearchFragment
import jp.co.dorbetia.app.fragment.search.item.CategorySearchFragment
import jp.co.dorbetia.app.fragment.search.item.SearchByProductCodeFragment
import jp.co.dorbetia.app.fragment.search.item.SearchResultFragment
import jp.co.dorbetia.app.fragment.search.item.SearchResultPagerFragment
import jp.co.dorbetia.app.fragment.search.store.ShopSearchByStoreTypeFragment
import jp.co.dorbetia.app.fragment.search.store.StoreAreaListFragment
import jp.co.dorbetia.app.fragment.search.store.StoreDetailFragment
import jp.co.dorbetia.app.fragment.search.store.StoreSearchByAreaFragment
import jp.co.dorbetia.app.fragment.search.store.StoreSearchByLocationFragment
import jp.co.dorbetia.app.util.ReproTracking
import jp.co.dorbetia.app.view.CoenWebView
import jp.co.dorbetia.app.view.color_size_modal.ColorSizeModalView

import rx.functions.Action1

import timber.log.Timber

open class MainApplication : Application() {

    /**
     * Set near the end of onCreate; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var gaTracker: Tracker
    private lateinit var repository: ModelRepository
    /**
     * The uid for which the FCM token was last sent. It is kept only in memory, so a new process
     * always sends again on the first check.
     */
    private var lastUid: String? = null

    companion object {
        /**
         * Assigned in onCreate. Any access before Application.onCreate has run throws
         * UninitializedPropertyAccessException, which also applies to content providers, since
         * they are created earlier.
         */
        lateinit var component: AppCommonComponent // どこからでもApplicationのComponentを使えるように
    }

    override fun onCreate() {
        super.onCreate()

        // crashlytics
        Fabric.with(this, Crashlytics())

        // repro
        Repro.enablePushNotification()
        Repro.setup(this, getString(R.string.repro_token))

        // DB init
        val flowConfig = FlowConfig.Builder(this).addDatabaseHolder(GeneratedDatabaseHolder::class.java).build()
        // Must run before any DBFlow query; everything that may query is created after this line.
        FlowManager.init(flowConfig)

        // WebApi init
        val headers = WebHeaders(this)
        // The same WebHeaders instance is handed to both WebApiWrapper and ModelRepository, so
        // both hold one object.
        val apiWrapper = WebApiWrapper(this, headers, getString(R.string.api_url), getString(R.string.webview_url),
                "jp.co.dorbetia", "5.12.0")
        val reproApiWrapper = ReproWebApiWrapper(this, getString(R.string.repro_token))
        // Built before the Dagger component, because ModelModule takes it, and before the RxBus
        // listener and the final setUserProfile call, since both use it.
        repository = ModelRepository(this, ModelCache(this), apiWrapper, reproApiWrapper, headers,
                getString(R.string.webview_url),
                listOf(getString(R.string.api_url), getString(R.string.webview_url)),
                "coen", "jp.co.dorbetia", "5.12.0")

        // Dagger init
        component = DaggerMainApplication_AppCommonComponent.builder()
                .modelModule(ModelModule(repository)).build()

        // fonts init
        FontTypefaces.createInstance(
                Typeface.createFromAsset(assets, getString(R.string.typeface_jp_regular)),
                Typeface.createFromAsset(assets, getString(R.string.typeface_jp_bold)),
                Typeface.createFromAsset(assets, getString(R.string.typeface_en_regular)),
                Typeface.createFromAsset(assets, getString(R.string.typeface_en_bold)),
                null)

        // Timber init.
        Timber.plant(CrashReportingTree())

        // RxBus Init.
        RxBus.observableOnMainThread.subscribe(Action1<Any> { it: Any? ->
            when (it) {
                is LogoutEvent -> { // Logout event listener
                    // ログアウトする
                    repository.logout()
                    // 会員ログイン画面を表示
                    startActivity(LoginActivity.newIntentFull(this, true).apply {
                        // Starting an activity from the Application context requires NEW_TASK, and
                        // CLEAR_TASK only works together with it. The existing back stack is
                        // finished and the login screen becomes the task root, so Back cannot
                        // return to signed-in screens.
                        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    })
                }

                is MaintenanceEvent -> {
                    // メンテ画面の表示
                    startActivity(Intent(this, MaintenanceActivity::class.java).apply {
                        // The same flag pair makes the maintenance screen replace the whole task.
                        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    })
                }

                is LoginSuccessEvent -> { // ログイン成功
                    // Passes true here and false on logout success; the final call in onCreate
                    // omits the flag.
                    ReproTracking.setUserProfile(repository, true)
                }

                is LogoutSuccessEvent -> { // ログアウト成功
                    ReproTracking.setUserProfile(repository, false)
                }

                is UpdateRequiredEvent -> {
                    // Carries the event's updateRequest into the screen, again as the root of a
                    // fresh task.
                    startActivity(UpdateRequiredActivity.intent(this, it.updateRequest).apply {
                        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    })
                }
            }
        })

        // GAトラッカーの初期化
        gaTracker = GoogleAnalytics.getInstance(this).newTracker(R.xml.ga)

        // UserProfileの送信
        ReproTracking.setUserProfile(repository)
    }

    /**
     * Sends the FCM token when forced, on the first call in this process, or when the uid differs
     * from the last one sent. For example, uids a, a, b give send, skip, send, while force=true
     * always sends. lastUid is updated before sending, so a send that fails is not repeated unless
     * forced or the uid changes.
     */
    fun checkRegistrationId(force: Boolean = false) {
        val uid = repository.uid
        // 異なるユーザだったらFCMトークンを送信
        if (force || lastUid == null || uid != lastUid) {
            lastUid = uid
            repository.sendFcmToken(getString(R.string.repro_senderid))
        }
    }

    @Singleton
    @Component(modules = arrayOf(ModelModule::class))
    interface AppCommonComponent {

        fun inject(target: MainActivity)
        fun inject(target: SplashActivity)
        fun inject(target: MaintenanceActivity)
        fun inject(target: SearchFilterActivity)
        fun inject(target: SettingActivity)
        fun inject(target: ItemDetailActivity)
        fun inject(target: ProvisionalRegistrationActivity)
        fun inject(target: LimitedSaleActivity)
        fun inject(target: UpdateRequiredActivity)

        fun inject(target: NoticeFragment)
        fun inject(target: MemberFragment)
        fun inject(target: MembershipFragment)
        fun inject(target: MyPageFragment)
        fun inject(target: ItemDetailFragment)
        fun inject(target: PopupDialogFragment)
        fun inject(target: FeedFragment)
        fun inject(target: FeedPagerFragment)
        fun inject(target: SearchFragment)
        fun inject(target: SearchResultPagerFragment)
        fun inject(target: CategorySearchFragment)
        fun inject(target: SearchByProductCodeFragment)
        fun inject(target: SearchResultFragment)
        fun inject(target: FavoriteFragment)
        fun inject(target: ShopSearchByStoreTypeFragment)
        fun inject(target: StoreAreaListFragment)
        fun inject(target: StoreDetailFragment)
        fun inject(target: StoreSearchByAreaFragment)
        fun inject(target: StoreSearchByLocationFragment)
        fun inject(target: LoginFragment)
        fun inject(target: WebViewFragment)
        fun inject(target: LimitedSalePageFragment)

        /**
         * Injection works for any class, not only activities and fragments, as this DTO and the
         * views below show.
         */
        fun inject(target: RankingDto)

        fun inject(target: ColorSizeModalView)
        fun inject(target: CoenWebView)
    }
}
