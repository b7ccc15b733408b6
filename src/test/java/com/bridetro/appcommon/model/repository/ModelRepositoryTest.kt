/*
 * Tests for the repository as the application wires it, run against a local stub server from
 * StubServerRule. Both the results of its calls and the events it posts on RxBus are checked. The
 * bus subscription made at construction collects every event into events, and tearDown cancels it
 * so later tests do not receive them. The get() extension blocks for an Observable's first item,
 * so each call has finished before the next assertion. The tests cover login and logout,
 * master-list sync, favourites, cart count, sale lists, the newsfeed merge and the push token.
 */
package com.bridetro.appcommon.model.repository

import android.os.Looper
import android.provider.Settings
import android.support.v4.app.FragmentActivity
import android.view.View
import android.widget.EditText
import com.bridetro.appcommon.event.LoginSuccessEvent
import com.bridetro.appcommon.event.LogoutSuccessEvent
import com.bridetro.appcommon.event.NewNotificationEvent
import com.bridetro.appcommon.manager.RxBus
import com.bridetro.appcommon.model.cache.db.NotificationTable
import com.bridetro.appcommon.model.cache.db.VersionTable
import com.bridetro.appcommon.model.entity.list.BrandList
import com.bridetro.appcommon.model.entity.list.CategoryList
import com.bridetro.appcommon.presenter.LoginPresenter
import com.bridetro.appcommon.view.LoginView
import com.google.firebase.iid.FirebaseInstanceId
import com.raizlabs.android.dbflow.sql.language.Delete
import io.repro.android.Repro
import jp.co.dorbetia.R
import jp.co.dorbetia.app.MainApplication
import jp.co.dorbetia.app.dto.RankingDto
import jp.co.dorbetia.testing.StubServerRule
import jp.co.dorbetia.testing.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import rx.Observable
import java.text.SimpleDateFormat
import java.util.Collections

/** ModelRepository as MainApplication builds it (taken from the app's Dagger graph) against the stub server. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ModelRepositoryTest {
    @get:Rule val stub = StubServerRule()

    private val app = RuntimeEnvironment.getApplication() as MainApplication
    /**
     * JUnit builds the test instance before the rule starts the server, so only calls made inside
     * test methods reach the stub.
     */
    private val repository = RankingDto.newRanking().repository
    /**
     * The list is synchronized because bus events may arrive on threads other than the test
     * thread.
     */
    private val events: MutableList<Any> = Collections.synchronizedList(mutableListOf())
    private val bus = RxBus.observable.subscribe { events += it }

    @After
    fun tearDown() = bus.unsubscribe()

    /**
     * In RxJava 1, toBlocking().first() waits for the first item, rethrows an error, and throws if
     * the Observable completes empty.
     */
    private fun <T> Observable<T>.get(): T = toBlocking().first()

    @Test
    fun loginSavesTheMemberAndPostsLoginSuccessAndAWrongPasswordShowsTheLoginError() {
        // A real FragmentActivity supplies both the context for the views and the fragment manager
        // that setViews takes.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val email = EditText(activity)
        // Of the views passed, the test keeps only the email EditText, whose error text is where
        // the failed login shows.
        val view = LoginView().apply {
            setViews(activity.supportFragmentManager, View(activity), View(activity), View(activity), View(activity), View(activity),
                    View(activity), email, EditText(activity), View(activity), View(activity), View(activity))
        }
        val presenter = LoginPresenter(view, repository, false)

        presenter.login("hanako@example.com", "wrong")
        // The login runs asynchronously, so the test polls until the error is set.
        waitFor { email.error != null }
        assertEquals(app.getString(R.string.error_login_error), email.error.toString())
        assertFalse(repository.isLogin)

        presenter.login("hanako@example.com", "hanako1234")
        // Success is detected through the posted LoginSuccessEvent, not through a view.
        waitFor { events.any { it is LoginSuccessEvent } }
        assertTrue(repository.isLogin)
        assertEquals("山田 花子", repository.memberInfo.name)
        assertEquals("2900000000018", repository.memberInfo.houseCardNumber)

        repository.logout()
        // This is checked straight after logout returns, so the event is already posted by then.
        // Member fields are reset to empty strings, not null.
        assertTrue(events.last() === LogoutSuccessEvent)
        assertFalse(repository.isLogin)
        assertEquals("", repository.memberInfo.name)
        assertEquals("", repository.memberInfo.houseCardNumber)
    }

    @Test
    fun masterSyncFetchesOnlyChangedListsAndDoesNothingWithinItsThrottle() {
        val changed = setOf("category_list", "brand_list")
        // Every list except the two changed ones has its current server version stored, so a sync
        // should fetch just category_list and brand_list.
        repository.versionList.get().versionList!!.filter { it.listName !in changed }.forEach { VersionTable(it.listName, it.version).save() }

        // toList gathers every list the sync emits.
        val fetched = repository.updateMasterObservable().toList().get()
        assertEquals(setOf(CategoryList::class.java, BrandList::class.java), fetched.map { it.javaClass }.toSet())
        assertEquals(5, repository.getAllCategory().size)
        assertEquals(5, repository.getAllBrand().size)
        // Colour was not in the changed set, so it was never fetched.
        assertTrue(repository.getAllColor().isEmpty())
        assertEquals("2", VersionTable.get("category_list").version)

        // With the version table cleared, every list would be stale, yet the sync right after
        // returns nothing because of its throttle. forceUpdate bypasses the throttle and fetches
        // all 9 lists.
        Delete().from(VersionTable::class.java).where().execute()
        assertTrue(repository.updateMasterObservable().toList().get().isEmpty())
        assertEquals(9, repository.updateMasterObservable(forceUpdate = true).toList().get().size)
        assertTrue(repository.getAllColor().isNotEmpty())
    }

    @Test
    fun favouriteIsAddedListedAndRemoved() {
        // A uid is obtained first; WebApiWrapperTest shows that calls without APP-UID get 400.
        repository.ensureUid().get()
        // The second argument comes back as the listed product's productSkuId.
        assertEquals(true, repository.favorProduct(1001, 100111).get().favoriteProductId != null)
        assertEquals(listOf(100111L), repository.getFavoriteProducts(20, 1).get().favoriteProducts.map { it.productSkuId })
        repository.unfavorProduct(1001, 100111).get()
        assertTrue(repository.getFavoriteProducts(20, 1).get().favoriteProducts.isEmpty())
    }

    @Test
    fun cartCountCountsWhatWasAdded() {
        repository.ensureUid().get()
        assertEquals(0, repository.cartCount().get().totalCount)
        repository.addToCart(100111).get()
        repository.addToCart(100112).get()
        assertEquals(2, repository.cartCount().get().totalCount)
    }

    @Test
    fun saleListSendsStoreSaleCategoryCustomerTypeAndPaging() {
        // Each page holds one product out of a total of 2, and the two pages return different
        // products.
        val pages = (1..2).map { repository.getSaleProducts(categoryId = 5, customerTypeId = 1, page = it, count = 1).get() }
        assertEquals(2, pages[0].totalCount)
        assertEquals(listOf(1, 1), pages.map { it.productList.size })
        assertEquals(setOf(1013L, 1025L), pages.flatMap { it.productList }.map { it.productId }.toSet())
        // The lists are sorted because the tests do not depend on the server's order.
        assertEquals(listOf(1015L, 1020L, 1025L),
                repository.getSaleProductsByStoreId(2, null, 1, 1, 30).get().productList.map { it.productId }.sorted())
        assertEquals(listOf(1020L, 1034L),
                repository.getSaleProductsBySaleId("2025summer", 3, null, 1, 30).get().productList.map { it.productId }.sorted())
        // An unknown sale id gives an empty list, not an error.
        assertTrue(repository.getSaleProductsBySaleId("other", null, null, 1, 30).get().productList.isEmpty())
    }

    @Test
    fun newsfeedMergedWithStoredNotificationsMarksTheNewOnes() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "device-1")
        // nf-1001 is already stored before the fetch, so it is the one entry not marked new.
        NotificationTable("nf-1001", "read", null, "http://127.0.0.1/", SimpleDateFormat("yyyy-MM-dd").parse("2025-06-01")).save()

        val merged = repository.pushHistories.get()
        // The merged list is newest first: the two fetched-only entries are new, and the stored
        // one is not.
        assertEquals(listOf("nf-1003" to true, "nf-1002" to true, "nf-1001" to false), merged.map { it.id to it.isNew })
        // The merge posts exactly one NewNotificationEvent, with read false.
        assertFalse((events.single { it is NewNotificationEvent } as NewNotificationEvent).read)

        // The first fetch stored every entry, so the second marks none as new.
        assertTrue(repository.pushHistories.get().none { it.isNew })
    }

    @Test
    fun sendFcmTokenHandsTheInstanceTokenToThePushService() {
        // The registration id is cleared first, so the assertion shows it was set by sendFcmToken.
        Repro.setPushRegistrationID(null)
        repository.sendFcmToken(app.getString(R.string.repro_senderid))
        // Running the main looper lets work posted there finish before the check.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(FirebaseInstanceId.getInstance().instanceId.result!!.token, Repro.getPushRegistrationID())
    }
}
