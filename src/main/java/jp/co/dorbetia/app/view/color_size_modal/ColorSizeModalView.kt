/*
 * Shows a modal that loads a product's stock for a store and lists each color with one row per
 * size. onOpen shows the progress view and asks the presenter to load stocks. The presenter then
 * calls either showProductStocks, which fills the adapter, or onFailedToLoadProductStocks, which
 * posts an error dialog and closes the modal. Each size row passes add-to-cart and favor actions
 * through Callbacks to RxBus events or presenter calls. The stock button posts a StockEvent
 * directly. onClose empties the list.
 */
package jp.co.dorbetia.app.view.color_size_modal

import android.content.Context
import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.support.annotation.ColorInt
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.bridetro.appcommon.constant.CaptionTypes
import com.bridetro.appcommon.defaultOnError
import com.bridetro.appcommon.event.ProductAddedToCartEvent
import com.bridetro.appcommon.event.ShowDialogFragmentEvent
import com.bridetro.appcommon.event.StockEvent
import com.bridetro.appcommon.ext.getColorCompat
import com.bridetro.appcommon.ext.hideAway
import com.bridetro.appcommon.ext.show
import com.bridetro.appcommon.manager.RxBus
import com.bridetro.appcommon.model.entity.ProductColor
import com.bridetro.appcommon.model.entity.ProductStock
import com.bridetro.appcommon.model.entity.list.Store
import com.bridetro.appcommon.presenter.ColorSizeModalPresenter
import com.bridetro.appcommon.view.AlertDialogFragment
import com.bridetro.appcommon.view.BaseColorSizeModalView
import com.bridetro.appcommon.view.ColorSizeModalMvpView
import com.bridetro.appcommon.view.DialogOption
import com.bridetro.appcommon.view.widget.DividerDecoration
import com.squareup.picasso.Picasso

import javax.inject.Inject

import jp.co.dorbetia.R
import jp.co.dorbetia.app.MainApplication
import jp.co.dorbetia.app.databinding.ViewColorSizeModalColorSizeItemBinding
import jp.co.dorbetia.app.databinding.ViewColorSizeModalItemBinding
import jp.co.dorbetia.app.util.ReproTracking

class ColorSizeModalView : BaseColorSizeModalView, ColorSizeModalMvpView {

	constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
		MainApplication.component.inject(this)
		presenter.attachView(this)
		View.inflate(context, R.layout.view__item_detail__color_size_modal, this)
		findViewById<View>(R.id.cancelButton).setOnClickListener { hideWithAnimation() }
		progressView = findViewById<View>(R.id.progress)
		// Making the view clickable lets taps on its own area reach performClick, which closes the
		// modal.
		isClickable = true

		modalBody = findViewById<View>(R.id.modalBody)
		val colorSizeList = findViewById<RecyclerView>(R.id.colorSizeList)
		colorSizeList.adapter = colorSizeAdapter
		colorSizeList.layoutManager = LinearLayoutManager(context)
		val divider = DividerDecoration(context, R.drawable.divider_2_black)
		// Draws dividers between rows and after the last row, but not before the first.
		divider.showDividers = DividerDecoration.MIDDLE or DividerDecoration.END
		colorSizeList.addItemDecoration(divider)
	}

	/**
	 * Calls super so registered listeners and accessibility still fire, then always closes and
	 * reports the click as handled.
	 */
	override fun performClick(): Boolean {
		super.performClick()
		hideWithAnimation()
		return true
	}

	@Inject lateinit var presenter: ColorSizeModalPresenter

	/**
	 * Adding to the cart only posts an event carrying the SKU and closes the modal. The favor
	 * calls subscribe with an empty success handler, so only errors are handled, by
	 * defaultOnError.
	 */
	private val adapterCallbacks = object: Callbacks {

		override fun onAddToCart(productStock: ProductStock) {
			RxBus.send(ProductAddedToCartEvent(productStock.skuId))
			hideWithAnimation()
			ReproTracking.Action.onAddToCart()
		}

		override fun onFavor(productStock: ProductStock) {
			presenter.favorProduct(productId, productStock.skuId).subscribe({}, defaultOnError)
			ReproTracking.Action.onFavorInColorSizeSelection()
		}

		override fun onUnfavor(productStock: ProductStock) {
			presenter.unfavorProduct(productId, productStock.skuId).subscribe({}, defaultOnError)
			ReproTracking.Action.onUnfavorInColorSizeSelection()
		}
	}

	private val colorSizeAdapter = ColorSizeAdapter(context, adapterCallbacks)

	private val progressView: View

	/**
	 * Null stock lists become empty lists, so a color with no stock still gets a row with no
	 * sizes. Store and productId are read from the adapter at bind or click time, so setting
	 * productId last does not change those reads.
	 */
	override fun showProductStocks(store: Store?, productId: Long,
								   productStocksByColor: Map<ProductColor, List<ProductStock>?>, hasGift: Boolean) {
		progressView.hideAway()
		colorSizeAdapter.store = store
		colorSizeAdapter.setListOfColorAndStocks(productStocksByColor.mapValues { it.value.orEmpty() }.toList())
		colorSizeAdapter.productId = productId
	}

	override fun onAddedProductToCart(productId: Long) {}

	override fun onFailedToAddProductToCart(productId: Long, message: String?) {}

	/**
	 * The dialog is posted as an event for another component to show, and the modal closes at
	 * once.
	 */
	override fun onFailedToLoadProductStocks() {
		val option = DialogOption()
		option.message = context.getString(R.string.colorSizeModal_failedToLoad)
		option.positiveButtonText = context.getString(R.string.ok)
		val dialog = AlertDialogFragment.newFragment(option)
		RxBus.send(ShowDialogFragmentEvent(dialog))
		this.hideWithAnimation()
	}

	/**
	 * The progress view stays visible until one of the presenter callbacks above hides it or
	 * closes the modal.
	 */
	override fun onOpen(productId: Long, storeId: Long) {
		progressView.show()
		presenter.loadProductStocks(productId, storeId)
		ReproTracking.Screen.onColorSizeSelection()
	}

	/**
	 * Clearing here stops rows from the previous product from showing on the next open.
	 */
	override fun onClose() {
		colorSizeAdapter.clear()
		progressView.hideAway()
	}

	private interface Callbacks {

		fun onAddToCart(productStock: ProductStock)

		fun onFavor(productStock: ProductStock)

		fun onUnfavor(productStock: ProductStock)
	}

	/**
	 * Has one recycled row per color. Size rows are plain child views that are rebuilt on every
	 * bind.
	 */
	private class ColorSizeAdapter(
			private val context: Context,
			private val callbacks: Callbacks
	) : RecyclerView.Adapter<BindingViewHolder<ViewColorSizeModalItemBinding>>() {

		var productId = 0L
		var store: Store? = null
		private val inflater = LayoutInflater.from(context)
		private var listOfColorAndStocks: List<Pair<ProductColor, List<ProductStock>>> = emptyList()

		override fun getItemCount(): Int {
			return listOfColorAndStocks.size
		}

		override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): BindingViewHolder<ViewColorSizeModalItemBinding> {
			val view = inflater.inflate(R.layout.view__color_size_modal__item, parent, false)
			return BindingViewHolder(view)
		}

		/**
		 * A null holder or binding is skipped.
		 */
		override fun onBindViewHolder(holder: BindingViewHolder<ViewColorSizeModalItemBinding>?, position: Int) {
			holder?.binding?.let { binding ->
				val (color, stockList) = listOfColorAndStocks[position]
				binding.colorName.text = color.name

				val imageUrl = color.imageUrl
				// A missing or empty URL clears the image, so a recycled row does not keep the
				// previous color's picture.
				if (imageUrl == null || imageUrl.isEmpty()) {
					binding.colorImage.setImageBitmap(null)
				} else {
					Picasso.with(binding.colorImage.context).load(imageUrl).into(binding.colorImage)
				}

				// Recycled rows still hold the size views of their earlier color, so these are
				// removed before rebuilding.
				binding.sizes.removeAllViews()
				for (stock in stockList) {
					binding.sizes.addView(createSizeItemView(binding.sizes, stock))
				}
			}
		}

		private fun createSizeItemView(parent: ViewGroup, productStock: ProductStock): View {
			val view = inflater.inflate(R.layout.view__color_size_modal__color_size_item, parent, false)
			val binding = DataBindingUtil.bind<ViewColorSizeModalColorSizeItemBinding>(view)!!

			// A stock waiting for cancellation is treated the same as sold out: its button is
			// disabled and it is labeled out of stock.
			val isSoldOut = productStock.captionType == CaptionTypes.SOLD_OUT || productStock.captionType == CaptionTypes.WAITING_FOR_CANCEL
			binding.sizeStockText.text = createSizeStockText(productStock, isSoldOut)
			// These padding values are raw pixels. A reservation row drops the padding to make
			// room for the visible reservation text.
			binding.sizeStockText.setPadding(0, 22, 0, 20)
			binding.reservationText.visibility = View.GONE
			binding.reservationText.text = ""
			if (productStock.isReservation()) {
				binding.sizeStockText.setPadding(0, 0, 0, 0)
				binding.reservationText.visibility = View.VISIBLE
				binding.reservationText.text = createReservationText(productStock)
			}

			binding.addToCart.isEnabled = !isSoldOut
			// Sold out takes precedence, so a sold-out reservation still reads as out of stock.
			binding.addToCart.text = context.getString(when {
				isSoldOut -> R.string.colorSizeModal_out_of_stock
				productStock.isReservation() -> R.string.colorSizeModal_reservation_into_bag
				else -> R.string.colorSizeModal_into_bag
			})
			binding.addToCart.setOnClickListener { callbacks.onAddToCart(productStock) }

			// Does nothing when there is no store or the store has no short name.
			binding.stockButton.setOnClickListener { _ ->
				val storeShortName = store?.storeShortName ?: return@setOnClickListener
				RxBus.send(StockEvent(storeShortName, productId, productStock.skuId))
			}

			binding.favoriteButton.isFavored = productStock.isFavored()
			// The stock object's flag is updated after the callback, so a rebind of this row shows
			// the new state without reloading.
			binding.favoriteButton.onFavorListener = {
				callbacks.onFavor(productStock)
				productStock.setFavored(true)
			}
			binding.favoriteButton.onUnfavorListener = {
				callbacks.onUnfavor(productStock)
				productStock.setFavored(false)
			}

			return view
		}

		/**
		 * Example: with alertStockNum 3, a stockNum of 2 uses the low-stock format in red, 5 uses
		 * the in-stock format in black, and sold out is always red. Without a store the threshold
		 * is 0, so a non-sold-out stock of 0 shows as low stock.
		 */
		private fun createSizeStockText(stock: ProductStock, isSoldOut: Boolean): SpannableString {
			val size = stock.sizeShortName

			val alertStockNum = store?.alertStockNum ?: 0
			val stockFormat = context.getString(when {
				isSoldOut -> R.string.colorSizeModal_out_of_stock
				stock.stockNum <= alertStockNum -> R.string.colorSizeModal_lowStock
				else -> R.string.colorSizeModal_in_stock
			})
			val stockText = String.format(stockFormat, stock.stockNum)

			@ColorInt val color = context.getColorCompat(if (!isSoldOut && stock.stockNum > alertStockNum) R.color.black else R.color.red)

			val text = SpannableString("$size / $stockText")
			// The color span covers only the formatted stock part at the end. The size and the " /
			// " separator keep the default color.
			text.setSpan(ForegroundColorSpan(color), text.length - stockText.length, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

			return text
		}

		/**
		 * Returns empty text for stocks that are not reservations.
		 */
		private fun createReservationText(stock: ProductStock): SpannableString {
			if (!stock.isReservation()) {
				return SpannableString("")
			}

			return SpannableString(context.getString(R.string.colorSizeModal_customer_arrive_date, stock.customerArriveDate))
		}

		/**
		 * Replaces the whole list and rebinds every row.
		 */
		fun setListOfColorAndStocks(list: List<Pair<ProductColor, List<ProductStock>>>) {
			listOfColorAndStocks = list
			notifyDataSetChanged()
		}

		fun clear() {
			setListOfColorAndStocks(emptyList())
		}
	}

	/**
	 * Binds the view once when the holder is created. The non-null assertion requires the row
	 * layout to be a data-binding layout.
	 */
	class BindingViewHolder<out B: ViewDataBinding>(view: View) : RecyclerView.ViewHolder(view) {
		val binding: B = DataBindingUtil.bind(view)!!
	}
}
