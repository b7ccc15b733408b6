/*
 * Top bar of the item detail screen: it shows the product name, forwards back-icon taps to
 * onBackButtonClick and offers a share button. The share button does nothing until bind is called,
 * because only bind sets its listener, and that listener captures the bound product.
 */
package jp.co.dorbetia.app.view.item_detail

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.bridetro.appcommon.model.entity.Product

import jp.co.dorbetia.R

class NavBar(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
  private val productNameView: TextView

  private val shareButton: View

  var onBackButtonClick: (() -> Unit)? = null

  init {
    View.inflate(context, R.layout.view__item_detail_navbar, this)
    orientation = HORIZONTAL
    gravity = Gravity.CENTER_VERTICAL

    productNameView = findViewById(R.id.navBarItemName)
    shareButton = findViewById(R.id.share)

    findViewById<View>(R.id.backIcon).setOnClickListener {
      onBackButtonClick?.invoke()
    }
  }

  fun bind(product: Product) {
    productNameView.text = product.productName
    shareButton.setOnClickListener {
      share(product)
    }
  }

  /**
   * Sends a plain-text ACTION_SEND through a system chooser. The text is the share string,
   * formatted with the name, retail price and product URL in that order.
   */
  private fun share(product: Product) {
    val intent = Intent().apply {
      action = Intent.ACTION_SEND
      type = "text/plain"
      putExtra(Intent.EXTRA_TEXT, context.getString(R.string.itemDetail_share_text, product.productName,
          product.retailPrice, product.productUrl))
    }
    context.startActivity(Intent.createChooser(intent, context.getString(R.string.itemDetail_share)))
  }
}
