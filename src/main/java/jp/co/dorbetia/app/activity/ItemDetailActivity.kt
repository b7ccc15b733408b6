/*
 * Shows one item-detail fragment, taking its store, product and SKU ids from a URL-scheme link in
 * the launching intent or, when there is no link, from the long extras the companion's builders
 * set. The fragment is added under a fixed tag, and later link intents reach that same instance
 * through onNewIntent. Back presses go to registered listeners first, and the repository's master
 * data is refreshed on each resume.
 */
package jp.co.dorbetia.app.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity

import com.bridetro.appcommon.OnBackPressListenable
import com.bridetro.appcommon.OnBackPressListener
import com.bridetro.appcommon.UrlSchemable
import com.bridetro.appcommon.UrlSchemeParams
import com.bridetro.appcommon.ext.getLongExtraOpt
import com.bridetro.appcommon.model.entity.SimpleProduct
import com.bridetro.appcommon.model.repository.ModelRepository
import com.bridetro.appcommon.util.ReproOpenTracking

import javax.inject.Inject

import jp.co.dorbetia.R
import jp.co.dorbetia.app.MainApplication
import jp.co.dorbetia.app.fragment.ItemDetailFragment

class ItemDetailActivity : AppCompatActivity(), OnBackPressListenable {

    companion object {
        private val TAG = "ItemDetailFragment"
        val EXTRA_STORE_ID = "storeId"
        val EXTRA_PRODUCT_ID = "productId"
        val EXTRA_PRODUCT_SKU_ID = "productSkuId"

        fun intent(context: Context, storeId: Long, productId: Long? = null, productSkuId: Long? = null): Intent =
                Intent(context, ItemDetailActivity::class.java).also { intent ->
                    intent.putExtra(EXTRA_STORE_ID, storeId)
                    // Null ids are left out of the intent rather than stored as extras.
                    productId?.let { intent.putExtra(EXTRA_PRODUCT_ID, it) }
                    productSkuId?.let { intent.putExtra(EXTRA_PRODUCT_SKU_ID, it) }
                }

        /**
         * No SKU extra is set by this builder.
         */
        fun intent(context: Context, product: SimpleProduct): Intent = intent(context, product.storeId, product.productId)
    }

    @Inject lateinit var repository: ModelRepository

    /**
     * Insertion order decides which listener is asked first, and a listener added twice is kept
     * once.
     */
    override val onBackPressListeners = LinkedHashSet<OnBackPressListener>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MainApplication.component.inject(this)
        setContentView(R.layout.activity_item_detail)

        (applicationContext as MainApplication).checkRegistrationId()

        // Skipped when a fragment already sits under TAG, as after restoration, so a second copy
        // is not added.
        if (supportFragmentManager.findFragmentByTag(TAG) == null) {
            // URLスキームかIntentのextraから引数を取得する
            var storeId: Long? = null
            var productId: Long? = null
            var productSkuId: Long? = null
            val data = intent.data
            if (data != null) {
                val params = UrlSchemeParams(data)
                // For example, storeId "12" with productId "abc" yields storeId 12 and null for
                // both later ids.
                try {
                    storeId = params.storeId?.toLong()
                    productId = params.productId?.toLong()
                    productSkuId = params.productSkuId?.toLong()
                } catch (e: NumberFormatException) {
                    // 不正な値以降の引数はnullのままにする
                }
            } else {
                // Reached only when the intent has no data URI, so a link wins over any extras.
                storeId = intent.getLongExtraOpt(EXTRA_STORE_ID)
                productId = intent.getLongExtraOpt(EXTRA_PRODUCT_ID)
                productSkuId = intent.getLongExtraOpt(EXTRA_PRODUCT_SKU_ID)
            }

            val fragment = ItemDetailFragment.newInstance(storeId, productId, productSkuId)
            supportFragmentManager.beginTransaction()
                    .replace(R.id.itemDetailFragment, fragment, TAG)
                    .commit()
        }

        // Repro Tracking
        ReproOpenTracking.sendTracking(intent?.extras)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.let { newIntent ->
            // Update view by argument
            newIntent.data?.let { data ->
                supportFragmentManager.findFragmentByTag(TAG)?.let {
                    // Fragments that are not UrlSchemable ignore the link, and new intents without
                    // a URI never update the view.
                    if (it is UrlSchemable) {
                        it.updateView(UrlSchemeParams(data))
                    }
                }
            }
            // Repro Tracking
            ReproOpenTracking.sendTracking(newIntent.extras)
        }
    }

    override fun onBackPressed() {
        // any stops at the first listener returning true, so later listeners are not asked and the
        // activity stays open.
        if (onBackPressListeners.any { it.onBackPressed() }) {
            return
        }
        super.onBackPressed()
    }

    override fun onResume() {
        super.onResume()
        // Also runs right after the first onCreate, since onResume follows it.
        repository.updateMaster()
    }

    override fun onPause() {
        super.onPause()
    }

}
