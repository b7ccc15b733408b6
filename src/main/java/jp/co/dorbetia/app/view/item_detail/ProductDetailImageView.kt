/*
 * Shows one product image at a fixed height of 1.2 times its width. It switches among three
 * children: a progress bar while loading, the image after a successful Picasso load, and a
 * placeholder when the URL is empty or the load fails. visibleView records which child is showing,
 * and showOnly hides that child before showing another. RATIO is shared with the overlay view, so
 * both measure to the same shape.
 */
package jp.co.dorbetia.app.view.item_detail

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar

import com.bridetro.appcommon.ext.hideAway
import com.bridetro.appcommon.ext.show
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso

import jp.co.dorbetia.R

import kotlin.math.min

class ProductDetailImageView(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {
  private val imageView: ImageView
  private val progressBar: ProgressBar
  private val noImageView: ImageView

  /**
   * Starts as the progress bar, which matches init hiding the other two children.
   */
  private var visibleView: View

  init {
    inflate(context, R.layout.view__product_detail_image, this)

    imageView = findViewById(R.id.imageView)
    noImageView = findViewById(R.id.noImageView)
    progressBar = findViewById(R.id.progressBar)

    visibleView = progressBar
    imageView.hideAway()
    noImageView.hideAway()
  }

  fun loadImage(url: String?) {
    // A null or empty URL skips the network and shows the placeholder straight away.
    if (url.isNullOrEmpty()) {
      showOnly(noImageView)
      return
    }

    showOnly(progressBar)
    Picasso
        .with(imageView.context)
        .load(url)
        .into(
            imageView,
            object : Callback {
              override fun onSuccess() {
                showOnly(imageView)
              }

              override fun onError() {
                showOnly(noImageView)
              }
            })
  }

  private fun showOnly(view: View) {
    // When the requested child is already showing, the method returns without hiding and
    // re-showing it.
    if (view === visibleView) {
      return
    }
    visibleView.hideAway()
    view.show()
    visibleView = view
  }

  /**
   * Sizes the same way as the overlay view. A 400 px width gives a 480 px height unless an EXACTLY
   * height or a smaller AT_MOST height applies.
   */
  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    var widthSize = MeasureSpec.getSize(widthMeasureSpec)
    val widthMode = MeasureSpec.getMode(widthMeasureSpec)
    var heightSize = MeasureSpec.getSize(heightMeasureSpec)
    val heightMode = MeasureSpec.getMode(heightMeasureSpec)

    if (widthMode == MeasureSpec.UNSPECIFIED) widthSize = 0
    heightSize = when (heightMode) {
      MeasureSpec.AT_MOST ->
        min((widthSize * RATIO).toInt(), heightSize)
      MeasureSpec.EXACTLY -> heightSize
      else -> (widthSize * RATIO).toInt()
    }

    super.onMeasure(
        MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.EXACTLY),
        MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.EXACTLY))
  }

  companion object {
    val RATIO = 1.2f
  }
}
