/*
 * Turns favorite products into FavoriteProductView rows, starting from an empty list. A progress
 * footer is inflated with no parent.
 */
package jp.co.dorbetia.app.view

import android.content.Context
import android.view.View
import com.bridetro.appcommon.model.entity.FavoriteProduct
import com.bridetro.appcommon.view.BaseProductListAdapter
import jp.co.dorbetia.R

class FavoriteProductListAdapter(
        context: Context,
        onFavor: ((Long, Long) -> Unit)?,
        onUnfavor: ((Long, Long) -> Unit)?) :
        BaseProductListAdapter<FavoriteProduct, FavoriteProductView>(
                context,
                emptyList(),
                {
                    /**
                     * Each new row receives the same favor and unfavor callbacks, which it calls
                     * with a product id and a SKU id.
                     */
                    FavoriteProductView(context, null).apply {
                        this.onFavor = onFavor
                        this.onUnfavor = onUnfavor
                    }
                },
                footerViewGetter = { View.inflate(context, R.layout.feed_progress_footer, null) }
        )
