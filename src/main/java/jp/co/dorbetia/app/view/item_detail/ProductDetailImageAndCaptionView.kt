/*
 * Stacks a caption text above a ProductDetailImageView, both inflated from one layout. Both are
 * public so callers can set the text and load the image directly.
 */
package jp.co.dorbetia.app.view.item_detail

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView

import jp.co.dorbetia.R

class ProductDetailImageAndCaptionView(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs) {
  val caption: TextView
  val imageView: ProductDetailImageView

  init {
    orientation = VERTICAL
    inflate(context, R.layout.view__product_detail_image_and_caption, this)
    caption = findViewById(R.id.caption)
    imageView = findViewById(R.id.productDetailImageView)
  }
}
