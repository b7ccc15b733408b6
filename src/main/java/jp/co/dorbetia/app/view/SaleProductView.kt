/*
 * Renders one sale product item from a SaleProduct. The init block inflates the layout once and
 * keeps each child view in a field, so bind does no id lookups. bind fills in the name, price,
 * discount, image, favourite action and sale label. The discount rate sets both whether the
 * discount label shows and the colour of the price and tax text.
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
import com.bridetro.appcommon.model.entity.SaleProduct
import com.bridetro.appcommon.view.Bindable
import com.bridetro.appcommon.view.widget.ProductItemImageView

import jp.co.dorbetia.R

class SaleProductView @JvmOverloads constructor(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs), Bindable<SaleProduct> {
    /**
     * These are assigned in the init block straight after inflation, and bind relies on them being
     * set.
     */
    private val productImageView: ProductItemImageView
    private val productNameView: TextView
    private val priceView: TextView
    private val taxView: TextView
    private val discountRateView: TextView
    private val favoriteButton: ImageView
    private val saleLabel: TextView

    init {
        View.inflate(context, R.layout.view__sale_product, this)

        productImageView = findViewById(R.id.productImageView)
        productNameView = findViewById(R.id.productNameView)
        priceView = findViewById(R.id.priceView)
        taxView = findViewById(R.id.taxView)
        discountRateView = findViewById(R.id.discountRateView)
        favoriteButton = findViewById(R.id.favoriteButton)
        saleLabel = findViewById(R.id.saleLabel)

        // The bottom padding gives space between stacked items; the top, left and right padding
        // are set to zero.
        setPadding(0, 0, 0, resources.getDimensionPixelOffset(R.dimen.space_product_item))
    }

    override fun bind(product: SaleProduct, adapterPosition: Int) {
        productNameView.text = product.productName

        priceView.text = context.getString(R.string.format_price, product.retailPrice)

        val discountRate = product.discountRateInPercent

        // For example, 15 shows the discount label and colours price and tax red, while 0 or a
        // negative value hides it and uses black. Because bind can run again on the same view,
        // each branch sets visibility and colour explicitly.
        val color = if (discountRate > 0) {
            discountRateView.apply {
                show()
                text = context.getString(R.string.format_discount, discountRate)
            }

            context.getColorCompat(R.color.red)
        } else {
            discountRateView.hideAway()

            context.getColorCompat(R.color.black)
        }

        priceView.setTextColor(color)

        taxView.setTextColor(color)

        productImageView.setImageUrl(product.defaultImageUrl)

        // Each bind replaces the listener, so the event carries this product's store and product
        // ids, not an earlier one's.
        favoriteButton.setOnClickListener { RxBus.send(ShowColorSizeModalEvent(product.storeId, product.productId)) }

        // This is set last and is not tied to the discount branch, so it is written whatever the
        // rate.
        saleLabel.text = product.saleLabel
    }
}
