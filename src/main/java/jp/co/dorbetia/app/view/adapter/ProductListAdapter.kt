/*
 * Binds SimpleProduct items to SimpleProductView rows by handing BaseProductListAdapter two view
 * factories, and starts with no products unless some are given.
 */
package jp.co.dorbetia.app.view.adapter

import android.content.Context
import android.view.View

import com.bridetro.appcommon.model.entity.SimpleProduct
import com.bridetro.appcommon.view.BaseProductListAdapter

import jp.co.dorbetia.R
import jp.co.dorbetia.app.view.SimpleProductView

class ProductListAdapter(context: Context, initialProducts: List<SimpleProduct> = emptyList())
    : BaseProductListAdapter<SimpleProduct, SimpleProductView>(context, initialProducts,
        { SimpleProductView(context, null) },
        { View.inflate(context, R.layout.feed_progress_footer, null) })
