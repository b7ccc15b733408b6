/*
 * Shows a product's images in a black full-screen pager, one zoomable PhotoView per page, loaded
 * through Picasso. showWithAnimation marks the view open, fades it in, builds a new looping
 * adapter for the given images and jumps to the requested image. hideWithAnimation fades the view
 * out and drops the adapter. The overlay child is connected to the same pager, so its counter and
 * arrows follow the adapter. Page selections are turned from pager positions into image indices
 * before they reach onImagePositionChange.
 */
package jp.co.dorbetia.app.view.item_detail

import android.content.Context
import android.graphics.Color
import android.support.v4.view.ViewPager
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import com.bridetro.appcommon.ext.fadeIn
import com.bridetro.appcommon.ext.fadeOut
import com.bridetro.appcommon.model.entity.ProductImage
import com.bridetro.appcommon.view.widget.adapter.LoopPagerAdapter
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso

import jp.co.dorbetia.R

import uk.co.senab.photoview.PhotoView
import uk.co.senab.photoview.PhotoViewAttacher

class FullscreenImagePagerView(
    context: Context, attrs: AttributeSet? = null
) : RelativeLayout(context, attrs) {

  private val viewPager: ViewPager
  private val overlay: ProductDetailImageOverlayView

  /**
   * Held only while the view is open, so page callbacks can turn pager positions into image
   * indices. It is null after hiding, which silences onImagePositionChange.
   */
  private var adapter: ImagePagerAdapter? = null
  var isOpen = false
    private set

  var onImagePositionChange: ((Int) -> Unit)? = null

  init {
    View.inflate(context, R.layout.view__item_detail__fullscreen_image_pager, this)
    setBackgroundColor(Color.BLACK)

    viewPager = findViewById<ViewPager>(R.id.fipv_viewPager)
    overlay = findViewById<ProductDetailImageOverlayView>(R.id.fipv_pageIndicator)
        .apply {
          connectTo(viewPager)
        }

    findViewById<View>(R.id.fipv_close).setOnClickListener {
      hideWithAnimation()
    }

    viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
      override fun onPageSelected(position: Int) {
        // Returns early when no adapter is set, for example when a page event arrives after
        // hideWithAnimation cleared it.
        val realPosition = adapter?.getRealPosition(position) ?: return
        onImagePositionChange?.invoke(realPosition)
      }
    })
  }

  fun showWithAnimation(images: List<ProductImage>, imageIndex: Int) {
    isOpen = true
    fadeIn(150)
    val adapter = ImagePagerAdapter(context, images)
    viewPager.setAdapter(adapter)
    // The requested index is added to the adapter's basePosition, so index 2 selects page
    // basePosition + 2. The false argument jumps there without a scroll animation.
    viewPager.setCurrentItem(adapter.basePosition + imageIndex, false)
    this.adapter = adapter
  }

  fun hideWithAnimation() {
    isOpen = false
    fadeOut(150)
    adapter = null
  }

  class ImagePagerAdapter(
      private val context: Context,
      private val images: List<ProductImage>
  ) : LoopPagerAdapter<ProductImage>(images) {

    override fun isViewFromObject(view: View, obj: Any): Boolean = view == obj

    /**
     * Converts the pager position with getRealPosition before indexing images. It then adds a
     * full-size PhotoView, zoomable between 1x and 3x.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
      val realPosition = getRealPosition(position)

      val photoView = PhotoView(context)
      container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
      photoView.setMaximumScale(3f)
      photoView.setMinimumScale(1f)

      // The attacher is updated in onSuccess so it works from the loaded image. A load error
      // leaves the page empty.
      val attacher = PhotoViewAttacher(photoView)
      Picasso
          .with(context)
          .load(images[realPosition].imageUrl)
          .into(photoView, object : Callback {
            override fun onSuccess() {
              attacher.update()
            }
            override fun onError() {}
          })

      return photoView
    }

    /**
     * Removes only View objects, which matches the PhotoView returned by instantiateItem.
     */
    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
      if (obj is View) {
        container.removeView(obj)
      }
    }
  }
}
