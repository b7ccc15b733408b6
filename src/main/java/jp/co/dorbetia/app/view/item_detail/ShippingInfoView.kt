/*
 * Expandable item-detail section holding one TextView built in code, using the base view's text
 * size and color. bind fills the text from the product and shows or hides the section by
 * canShipToday.
 */
package jp.co.dorbetia.app.view.item_detail

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

import com.bridetro.appcommon.ext.hideAway
import com.bridetro.appcommon.ext.show
import com.bridetro.appcommon.model.entity.Product
import com.bridetro.appcommon.view.item_detail.BaseExpandableView

/**
 * Shows the product's expedited-shipping message; hidden unless the product can ship today.
 */
class ShippingInfoView : BaseExpandableView {
    private val textView: TextView

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        textView = TextView(context)
        // textSize holds sp, the unit TextView.setTextSize(Float) assumes.
        textView.textSize = textSize
        textView.setTextColor(textColor)
        // Full width, with the height wrapping the text.
        addView(textView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        hideAway()
    }

    fun bind(product: Product) {
        // The text is set before the visibility choice, so a hidden section still holds the latest
        // message.
        textView.text = product.shippingMessage
        if (product.canShipToday) show() else hideAway()
    }
}
