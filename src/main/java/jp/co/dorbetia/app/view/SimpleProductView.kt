/*
 * Renders one plain product item from a SimpleProduct. The init block inflates the layout and adds
 * bottom spacing. bind looks up each child by id and fills in the name, price, discount, image and
 * favourite action.
 */
package jp.co.dorbetia.app.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout

import com.bridetro.appcommon.event.ShowColorSizeModalEvent
import com.bridetro.appcommon.ext.getColorCompat
import com.bridetro.appcommon.ext.hideAway
import com.bridetro.appcommon.ext.show
import com.bridetro.appcommon.manager.RxBus
import com.bridetro.appcommon.model.entity.SimpleProduct
import com.bridetro.appcommon.view.Bindable
import com.bridetro.appcommon.view.FontTextView
import com.bridetro.appcommon.view.widget.ProductItemImageView

import jp.co.dorbetia.R

class SimpleProductView @JvmOverloads constructor(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs), Bindable<SimpleProduct> {
    init {
        View.inflate(context, R.layout.list_item__simple_product, this)

        // Only bottom padding is set, which separates consecutive items.
        setPadding(0, 0, 0, resources.getDimensionPixelSize(R.dimen.space_product_item))
    }

    override fun bind(product: SimpleProduct, adapterPosition: Int) {
        findViewById<FontTextView>(R.id.productNameView).apply {
            text = product.productName
        }

        findViewById<FontTextView>(R.id.priceView).text = context.getString(R.string.format_price, product.retailPrice)

        val discountRate = product.discountRateInPercent

        // A positive rate such as 20 shows the formatted discount and makes price and tax red. A
        // rate of 0 or less hides the label and makes them black. Setting both states explicitly
        // keeps a rebound view from keeping the last product's look.
        val color = if (discountRate > 0) {
            findViewById<FontTextView>(R.id.discountRateView).apply {
                show()
                text = context.getString(R.string.format_discount, discountRate)
            }

            context.getColorCompat(R.color.red)
        } else {
            findViewById<FontTextView>(R.id.discountRateView).hideAway()

            context.getColorCompat(R.color.black)
        }

        findViewById<FontTextView>(R.id.priceView).apply {
            setTextColor(color)
        }

        findViewById<FontTextView>(R.id.taxView).apply {
            setTextColor(color)
        }

        findViewById<ProductItemImageView>(R.id.productImageView).setImageUrl(product.defaultImageUrl)

        // The click listener captures this product, and each bind overwrites the previous
        // listener.
        findViewById<ImageView>(R.id.favoriteButton).setOnClickListener { RxBus.send(ShowColorSizeModalEvent(product.storeId, product.productId)) }
    }
}
