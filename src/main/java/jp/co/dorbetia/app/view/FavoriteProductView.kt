/*
 * A favorites-list row that fills in the name, price, color and size, stock state, discount, sale
 * label, image and favorite button from one FavoriteProduct on each bind. Availability decides
 * whether a dimming overlay shows and keeps the text black instead of red. onSizeChanged keeps the
 * overlay's height equal to the row's content area. The favorite button's listeners are rebuilt on
 * every bind so they capture that product, pass its ids to onFavor or onUnfavor and update its
 * isFavored flag.
 */
package jp.co.dorbetia.app.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.bridetro.appcommon.ext.getColorCompat
import com.bridetro.appcommon.ext.hideAway
import com.bridetro.appcommon.ext.show
import com.bridetro.appcommon.model.entity.FavoriteProduct
import com.bridetro.appcommon.view.Bindable
import com.bridetro.appcommon.view.FontTextView
import com.bridetro.appcommon.view.item_detail.FavoriteButtonView
import com.bridetro.appcommon.view.widget.ProductItemImageView
import jp.co.dorbetia.R

class FavoriteProductView constructor(
        context: Context, attrs: AttributeSet?
) : RelativeLayout(context, attrs), Bindable<FavoriteProduct> {
    /**
     * These are read only when the button fires, so they can be assigned before or after bind.
     */
    var onFavor: ((Long, Long) -> Unit)? = null
    var onUnfavor: ((Long, Long) -> Unit)? = null

    private val saleLabel: TextView

    init {
        View.inflate(context, R.layout.view__favorite_product, this)
        saleLabel = findViewById(R.id.saleLabel)

        isClickable = true
        clipToPadding = false
        // Bottom padding spaces the rows apart; with clipToPadding off, children can still draw
        // into that padding.
        val pad = resources.getDimensionPixelSize(R.dimen.space_product_item)
        setPadding(0, 0, 0, pad)
    }

    override fun bind(product: FavoriteProduct, position: Int) {
        findViewById<FontTextView>(R.id.productNameView).apply {
            text = product.productName
        }
        findViewById<FontTextView>(R.id.priceView).apply {
            text = context.getString(R.string.format_price, product.retailPrice)
        }
        // Empty strings count as missing, so an empty color with size "M" shows just "M", and both
        // missing gives an empty line.
        val color =
                product.colorName?.let { if (it.isNotEmpty()) it else null }
        val size =
                product.sizeName?.let { if (it.isNotEmpty()) it else null }
        findViewById<FontTextView>(R.id.colorAndSizeView).apply {
            text =
                    if (color != null && size != null) {
                        context.getString(R.string.favorite_colorAndSize, color, size)
                    } else if (color != null) {
                        color
                    } else if (size != null) {
                        size
                    } else {
                        ""
                    }
        }
        findViewById<FontTextView>(R.id.stockView).apply {
            text =
                    context.getString(when {
                        !product.isAvailable -> R.string.favorite_unavailable
                        product.isSoldOut -> R.string.favorite_outOfStock
                        product.isLowStock -> R.string.favorite_lowStock
                        else -> R.string.favorite_inStock
                    })
            val redColor = context.getColorCompat(R.color.red)
            val blackColor = context.getColorCompat(R.color.black)
            val discount = product.discountRateInPercent
            // Red only for an available product that is discounted or sold out; for example,
            // available with no discount but sold out is red, while unavailable with a 20%
            // discount is black.
            setTextColor(if (product.isAvailable && (discount > 0 || product.isSoldOut))
                redColor else blackColor)
        }
        // Price, tax and discount text turn red only for an available product with a positive
        // discount; for example, 10% off and available is red, and the same product when
        // unavailable is black.
        val discount = product.discountRateInPercent
        val textColor = context.getColorCompat(
                if ((product.isAvailable && discount > 0)) R.color.red else R.color.black)
        if (discount > 0) {
            findViewById<FontTextView>(R.id.discountRateView).show()
            findViewById<FontTextView>(R.id.discountRateView).text = context.getString(R.string.format_discount, discount)
        } else {
            findViewById<FontTextView>(R.id.discountRateView).hideAway()
        }
        findViewById<FontTextView>(R.id.priceView).setTextColor(if (product.isAvailable) textColor else context.getColorCompat(R.color.black))
        findViewById<FontTextView>(R.id.taxView).setTextColor(if (product.isAvailable) textColor else context.getColorCompat(R.color.black))
        findViewById<FontTextView>(R.id.discountRateView).setTextColor(if (product.isAvailable) textColor else context.getColorCompat(R.color.black))

        // The label text comes from the product and shows only for sale items.
        if (product.isSale) {
            saleLabel.show()
            saleLabel.text = product.saleLabel
        } else {
            saleLabel.hideAway()
        }

        findViewById<ProductItemImageView>(R.id.productImageView).apply {
            setImageUrl(product.defaultImageUrl)
        }
        findViewById<FavoriteButtonView>(R.id.favoriteButton).apply {
            isFavored = product.isFavored
            // The product's isFavored is changed after the callback runs, so a later bind of the
            // same object shows the new state.
            onFavorListener = {
                this@FavoriteProductView.onFavor?.invoke(product.productId, product.productSkuId)
                product.isFavored = true
            }
            onUnfavorListener = {
                this@FavoriteProductView.onUnfavor?.invoke(product.productId, product.productSkuId)
                product.isFavored = false
            }
        }
        // Unavailable products are covered by the overlay; available ones have it removed.
        if (product.isAvailable) findViewById<View>(R.id.overlayView).hideAway()
        else findViewById<View>(R.id.overlayView).show()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Runs only when the height changes. The overlay height becomes the inner height; for
        // example, h 300 with top padding 0 and bottom padding 24 gives 276. requestLayout is
        // needed because changing layoutParams alone does not lay the view out again.
        if (h != oldh) {
            findViewById<View>(R.id.overlayView).apply {
                layoutParams.height = h - paddingTop - paddingBottom
            }
            findViewById<View>(R.id.overlayView).requestLayout()
        }
    }
}
