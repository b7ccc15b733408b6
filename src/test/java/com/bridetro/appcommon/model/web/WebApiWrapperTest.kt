/*
 * Tests that call WebApiWrapper directly against the stub server, with the same constructor
 * arguments the application uses. AppPref changes the uid and token between calls, showing that
 * headers are read on each request rather than fixed when the wrapper is built. fails() runs a
 * call that must error and returns the HTTP status carried by Retrofit's error. RxBus events are
 * collected to check which error statuses post which events, and which paths are exempt.
 */
package com.bridetro.appcommon.model.web

import android.app.Application
import com.bridetro.appcommon.event.LogoutEvent
import com.bridetro.appcommon.event.MaintenanceEvent
import com.bridetro.appcommon.event.UpdateRequiredEvent
import com.bridetro.appcommon.manager.RxBus
import com.bridetro.appcommon.model.entity.SearchBean
import com.bridetro.appcommon.model.pref.AppPref
import jp.co.dorbetia.R
import jp.co.dorbetia.testing.StubServerRule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit.RetrofitError
import rx.Observable
import java.util.Collections

/** The web layer as MainApplication builds it (WebApiWrapper with WebHeaders, on the app's api_url) against the stub server. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class WebApiWrapperTest {
    @get:Rule val stub = StubServerRule()

    private val app: Application = RuntimeEnvironment.getApplication()
    private val pref = AppPref(app)
    private val api = WebApiWrapper(app, WebHeaders(app), app.getString(R.string.api_url), app.getString(R.string.webview_url),
            "jp.co.dorbetia", "5.12.0")
    private val events: MutableList<Any> = Collections.synchronizedList(mutableListOf())
    private val bus = RxBus.observable.subscribe { events += it }

    @After
    fun tearDown() = bus.unsubscribe()

    private fun <T> Observable<T>.get(): T = toBlocking().first()

    /**
     * A call that succeeds throws AssertionError, which is not a RetrofitError and so escapes the
     * catch. Any other exception type also propagates.
     */
    private fun fails(call: Observable<*>): Int = try {
        call.get()
        throw AssertionError("the call succeeded")
    } catch (e: RetrofitError) {
        e.response.status
    }

    @Test
    fun keywordSearchWithCategoryAndPriceRangeReturnsOnlyMatchingProductsPageByPage() {
        // a negative sub category is no filter; "シャツ" names shirts and T-shirts, tops only, 2000..8000 yen
        val bean = SearchBean(keyword = "シャツ", categoryId = 1, subCategoryId = -1, retailPriceMin = 2000, retailPriceMax = 8000)
        val first = api.searchProducts(bean, 4, 1).get()
        val second = api.searchProducts(bean, 4, 2).get()
        // Six products match, so a page size of 4 gives pages of 4 and 2.
        assertEquals(6, first.totalCount)
        assertEquals(4, first.productList.size)
        assertEquals(2, second.productList.size)
        assertEquals(setOf(1001L, 1002L, 1003L, 1015L, 1016L, 1029L), (first.productList + second.productList).map { it.productId }.toSet())
    }

    @Test
    fun headersCarryUidAndTokenOnceSet() {
        assertEquals(400, fails(api.favoriteShops)) // no APP-UID yet
        pref.putUid("uid-a")
        // Under uid-a the cart holds one item; under uid-b it is empty, so the uid header follows
        // the stored preference on each call.
        assertEquals(0, api.addToCart(100111).get().resultCode)
        assertEquals(1, api.cartCount().get().totalCount)
        pref.putUid("uid-b")
        assertEquals(0, api.cartCount().get().totalCount)

        assertEquals(401, fails(api.memberInformation)) // no APP-TOKEN yet
        pref.putToken(api.login("hanako@example.com", "hanako1234").get().getToken())
        assertEquals("山田 花子", api.memberInformation.get().memberName)
        // The 400 and 401 answers above posted no event.
        assertTrue(events.isEmpty())
    }

    @Test
    fun status503PostsMaintenanceEventExceptFromMaintenanceJson() {
        stub.server.setMaintenance(true)
        // A 503 from the maintenance endpoint itself posts nothing. The same status from another
        // call posts a single MaintenanceEvent.
        assertEquals(503, fails(api.maintenance))
        assertTrue(events.isEmpty())
        assertEquals(503, fails(api.versionList))
        assertTrue(events.single() is MaintenanceEvent)
    }

    @Test
    fun status406WithUpdateBodyPostsUpdateRequiredEvent() {
        stub.server.setUpdateRequired(true)
        assertEquals(406, fails(api.popupInformation))
        // The 406 body is parsed into the event's updateRequest.
        val update = (events.single() as UpdateRequiredEvent).updateRequest
        assertEquals("アップデートのお願い", update.title)
        assertTrue(update.appUrl.endsWith("/web/sp/app/update.html"))
    }

    @Test
    fun status403PostsLogoutEventExceptFromLoginAndTokenPaths() {
        pref.putToken("expired")
        // A 403 on the member-token path posts no event, while one on pointInformation posts
        // LogoutEvent.
        assertEquals(403, fails(api.getMemberToken("not-logged-in-on-the-web")))
        assertTrue(events.isEmpty())
        assertEquals(403, fails(api.pointInformation))
        assertTrue(events.single() is LogoutEvent)
    }
}
