/*
 * One cell in the recommended-products list. It binds a SimpleProduct's price and its default
 * image, and colors the price red when there is a discount and black otherwise.
 */
package jp.co.dorbetia.app.view.item_detail

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.bridetro.appcommon.ext.getColorCompat
import com.bridetro.appcommon.model.entity.SimpleProduct
import com.bridetro.appcommon.view.Bindable
import com.squareup.picasso.Picasso

import jp.co.dorbetia.R

class RecommendPageItemView(context: Context) : RelativeLayout(context), Bindable<SimpleProduct> {

  private val imageView: ImageView
  private val priceView: TextView
  private val taxTextView: TextView

  init {
    View.inflate(context, R.layout.list_item__item_detail__recommend_item, this)
    imageView = findViewById<ImageView>(R.id.imageView)
    priceView = findViewById<TextView>(R.id.priceView)
    taxTextView = findViewById<TextView>(R.id.taxTextView)
  }

  override fun bind(product: SimpleProduct, position: Int) {
    // A discount rate above 0 turns both the price and the tax label red, and 0 or less keeps them
    // black. The color is set on every bind, so a reused view does not keep an earlier product's
    // color.
    val color =
        if (product.discountRateInPercent > 0) {
          context.getColorCompat(R.color.red)
        } else {
          context.getColorCompat(R.color.black)
        }
    priceView.setTextColor(color)
    taxTextView.setTextColor(color)

    priceView.text = context.getString(R.string.format_price, product.retailPrice)

    // The image is requested at low priority, so these thumbnails wait behind other Picasso
    // requests.
    Picasso.with(context).load(product.defaultImageUrl).priority(Picasso.Priority.LOW).
        into(imageView)
  }
}
