/*
 * Shows a product image in one of three states: the loaded image, a no-image placeholder, or a
 * progress bar. setImageUrl picks the state and starts a Picasso load. The Picasso callbacks
 * switch state only if currentUrl still refers to the url of their own load, so a late result from
 * an earlier call on a reused view is dropped.
 */
package com.bridetro.appcommon.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import com.bridetro.appcommon.R
import com.bridetro.appcommon.view.FixedRatioImageView
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso

/**
 * 商品显示控件，可显示三种状态：
 * 正常图片
 * 加载中
 * 无图片或图片加载出错
 */
class ProductItemImageView : RelativeLayout {
    private val views: Array<View>
    private var currentUrl: String? = null


    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        View.inflate(context, R.layout.view__product_item_image, this)
        // Fixed set of the three state views that showOnly iterates over.
        views = arrayOf(
            findViewById<FixedRatioImageView>(R.id.imageView),
            findViewById<ImageView>(R.id.noImageView),
            findViewById<ProgressBar>(R.id.progressBar))
    }

    fun setImageUrl(url: String?) {
        // A null or empty url goes straight to the placeholder. currentUrl is still updated, so
        // any pending load from an earlier call is ignored.
        if (url == null || url.isEmpty()) {
            currentUrl = url
            showOnly(findViewById(R.id.noImageView))
            return
        }
        currentUrl = url
        showOnly(findViewById(R.id.progressBar))
        Picasso.with(findViewById<FixedRatioImageView>(R.id.imageView).context)
                .load(url)
                .fit()
                .into(findViewById<FixedRatioImageView>(R.id.imageView), object : Callback {
                    override fun onSuccess() {
                        // This is a reference comparison: a later call that stored a different
                        // String object makes this result stale, so it is skipped.
                        if (currentUrl !== url) {
                            return
                        }
                        showOnly(findViewById<FixedRatioImageView>(R.id.imageView))
                    }

                    override fun onError() {
                        if (currentUrl !== url) {
                            return
                        }
                        showOnly(findViewById<ImageView>(R.id.noImageView))
                    }
                })
    }

    private fun showOnly(v: View?) {
        views.forEach {
            it.visibility = when (it) {
                v -> View.VISIBLE
                // The image view is hidden as INVISIBLE rather than GONE so it keeps its layout
                // size, which fit() needs to measure the target. The other views are removed as
                // GONE.
                findViewById<FixedRatioImageView>(R.id.imageView) -> View.INVISIBLE
                else -> View.GONE
            }
        }
    }


}
