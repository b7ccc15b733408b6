/*
 * Robolectric unit tests that parse app links into UrlSchemeParams and check the path, query
 * values, defaults, the search bean and Java serialization. Robolectric supplies a working
 * android.net.Uri, and the config uses a plain Application in place of the manifest's.
 */
package com.bridetro.appcommon

import android.app.Application
import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UrlSchemeParamsTest {

    @Test
    fun rankingLinkGivesCategoryAndCustomerType() {
        // Query values come back as strings: category_id=3 gives "3", not 3.
        val params = UrlSchemeParams(Uri.parse("coen://app/ranking?category_id=3&gender_type_id=2"))
        assertEquals(UrlSchemeParams.PATH_RANKING, params.path)
        assertEquals("3", params.categoryId)
        assertEquals("2", params.genderTypeId)
        assertFalse(params.isFeed())
    }

    @Test
    fun housecardLinkGivesTab() {
        val params = UrlSchemeParams(Uri.parse("coen://app/housecard?tab=my_page"))
        assertEquals(UrlSchemeParams.PATH_HOUSECARD, params.path)
        assertEquals(UrlSchemeParams.HOUSECARD_TAB_MY_PAGE, params.tab)
        // A housecard link with no my-page URL parameter leaves myPageUrl null.
        assertNull(params.myPageUrl)
    }

    @Test
    fun linksWithoutParametersTakeTheirDefaults() {
        // A feed link with no query still gets storeId "-1" and genderTypeId "0".
        val feed = UrlSchemeParams(Uri.parse("coen://app/feed"))
        assertTrue(feed.isFeed())
        assertEquals("-1", feed.storeId)
        assertEquals("0", feed.genderTypeId)

        // A bare product link, unlike feed, leaves storeId and productId null, so the defaults
        // depend on the path.
        val product = UrlSchemeParams(Uri.parse("coen://app/product"))
        assertEquals(UrlSchemeParams.PATH_PRODUCT, product.path)
        assertNull(product.storeId)
        assertNull(product.productId)
    }

    @Test
    fun searchLinkBuildsBeanOnlyForProductResults() {
        val result = UrlSchemeParams(Uri.parse("coen://app/search?view=product_result&keyword=shirt&category_id=5"))
        assertTrue(result.isSearch())
        assertEquals("shirt", result.searchBean!!.keyword)
        // The view value decides: view=top gives no search bean even on a search path.
        assertNull(UrlSchemeParams(Uri.parse("coen://app/search?view=top")).searchBean)
    }

    @Test
    fun paramsGoThroughSerializationWithTheirLink() {
        val params = UrlSchemeParams(Uri.parse("coen://app/search?view=product_result&keyword=shirt"))
        // Round-trips through Java serialization; the copy must rebuild the same search data,
        // keyword included.
        val bytes = ByteArrayOutputStream().also { ObjectOutputStream(it).run { writeObject(params); flush() } }.toByteArray()
        val copy = ObjectInputStream(ByteArrayInputStream(bytes)).readObject() as UrlSchemeParams
        assertTrue(copy.isSearch())
        assertEquals("shirt", copy.searchBean!!.keyword)
    }
}
