/*
 * Renders one row of a product ranking. The init block inflates the row layout into this
 * RelativeLayout and adds bottom spacing. bind then fills the rank, name, price, discount, image
 * and favourite button from a SimpleProduct. Only the name view is kept in a field; every other
 * child is looked up by id on each bind.
 */
package jp.co.dorbetia.app.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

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

class RankingProductView @JvmOverloads constructor(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs), Bindable<SimpleProduct> {
    init {
        View.inflate(context, R.layout.list_item__ranking_product, this)

        resources.getDimensionPixelSize(R.dimen.space_product_item).apply {
            setPadding(0, 0, 0, this)
        }
    }

    /**
     * This must stay below the init block: Kotlin runs initialisers in declaration order, and
     * before the layout is inflated this lookup would find no view.
     */
    val productNameView: TextView = findViewById(R.id.productNameView)

    override fun bind(product: SimpleProduct, adapterPosition: Int) {
        findViewById<TextView>(R.id.rankView).apply {
            // Adapter positions start at zero, so position 0 shows rank "1" and position 9 shows
            // "10".
            text = (adapterPosition + 1).toString()
        }

        productNameView.apply {
            text = product.productName
        }

        findViewById<FontTextView>(R.id.priceView).text = context.getString(R.string.format_price, product.retailPrice)

        val discountRate = product.discountRateInPercent

        // A rate of 30 shows the formatted discount label and turns the price and tax text red; a
        // rate of 0 or less hides the label and uses black. Each branch sets both visibility and
        // colour, so binding the view again leaves nothing from the previous product.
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

        // The listener is replaced on every bind, so a tap always posts the current product's
        // store and product ids on RxBus.
        findViewById<ImageView>(R.id.favoriteButton).setOnClickListener { RxBus.send(ShowColorSizeModalEvent(product.storeId, product.productId)) }
    }
}
