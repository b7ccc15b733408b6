/*
 * Shows one product's detail screen and hands the loading to an injected ItemDetailPresenter,
 * which calls back through the ItemDetailMvpView methods showProgressIndicator, showProduct,
 * showRecommendProducts and showErrorToLoadProduct. The store, product and SKU ids come from the
 * arguments, from a deep link in updateView, or from a tapped recommendation, and each path starts
 * a fresh product load and, when the product id is known, a recommendation load. The loaded
 * product and recommendations are kept in fields, saved to the instance state and restored in
 * onViewCreated, so a recreated view skips the network. Nested adapters page through product
 * images and through recommendations three at a time, and two table decorators style the size and
 * detail tables. Bus events and back-press handling are only active between the matching lifecycle
 * callbacks.
 */
package jp.co.dorbetia.app.fragment

import android.content.Context
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.view.PagerAdapter
import android.support.v4.view.ViewPager
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TableRow
import android.widget.TextView

import com.bridetro.appcommon.AutoUnSubscribable
import com.bridetro.appcommon.AutoUnSubscribableImpl
import com.bridetro.appcommon.OnBackPressListenable
import com.bridetro.appcommon.OnBackPressListener
import com.bridetro.appcommon.UrlSchemable
import com.bridetro.appcommon.UrlSchemeParams
import com.bridetro.appcommon.event.ProductAddedToCartEvent
import com.bridetro.appcommon.event.ShowDialogFragmentEvent
import com.bridetro.appcommon.event.StockEvent
import com.bridetro.appcommon.ext.getLongOpt
import com.bridetro.appcommon.ext.getColorCompat
import com.bridetro.appcommon.ext.toArrayList
import com.bridetro.appcommon.ext.fadeOut
import com.bridetro.appcommon.ext.hideAway
import com.bridetro.appcommon.ext.show
import com.bridetro.appcommon.ext.setPadding
import com.bridetro.appcommon.manager.RxBus
import com.bridetro.appcommon.model.entity.Product
import com.bridetro.appcommon.model.entity.ProductImage
import com.bridetro.appcommon.model.entity.ProductImageWithColor
import com.bridetro.appcommon.model.entity.SimpleProduct
import com.bridetro.appcommon.presenter.ItemDetailPresenter
import com.bridetro.appcommon.util.SpannableUtil
import com.bridetro.appcommon.view.DotIndicatorView
import com.bridetro.appcommon.view.ItemDetailMvpView
import com.bridetro.appcommon.view.fragment.PauseHandler
import com.bridetro.appcommon.view.item_detail.TableDecorator
import com.bridetro.appcommon.view.item_detail.RecommendPageView
import com.bridetro.appcommon.view.widget.adapter.LoopPagerAdapter

import javax.inject.Inject

import jp.co.dorbetia.R
import jp.co.dorbetia.app.MainApplication
import jp.co.dorbetia.app.activity.MainActivity
import jp.co.dorbetia.app.activity.WebViewActivity
import jp.co.dorbetia.app.databinding.FragmentItemDetailBinding
import jp.co.dorbetia.app.util.ReproTracking
import jp.co.dorbetia.app.view.item_detail.ProductDetailImageAndCaptionView
import jp.co.dorbetia.app.view.item_detail.RecommendPageItemView

import timber.log.Timber

/**
 * Acts as back-press listener, deep-link target and presenter view at once, and gets its
 * subscription bookkeeping from AutoUnSubscribableImpl by delegation.
 */
class ItemDetailFragment : Fragment(),
        OnBackPressListener, AutoUnSubscribable by AutoUnSubscribableImpl(), UrlSchemable, ItemDetailMvpView
{
    // Dialog events from the bus are posted through this handler, which is paused in onPause,
    // resumed in onResume and has its messages cleared in onDestroy.
    private val pauseHandler = PauseHandler()

    private lateinit var binding: FragmentItemDetailBinding
    // Filled by MainApplication.component.inject in onCreateView, so it must not be touched before
    // that call.
    @Inject lateinit var itemDetailPresenter: ItemDetailPresenter
    
    // The three ids are the current load target; they are overwritten by updateView and by a
    // recommendation tap, and the retry overlay reloads with whatever they hold at that moment.
    private var storeId: Long? = null
    private var productId: Long? = null
    private var productSkuId: Long? = null
    // The product on screen, or null while it is still loading; it is written to the saved state
    // under STATE_PRODUCT.
    private var product: Product? = null
    private var recommendProducts: List<SimpleProduct>? = null

    // True when a recommendation fetch still has to wait for the product, because the product id
    // may only become known from the loaded product (for example when only a SKU id was given).
    private var shouldFetchRecommendProducts = false
    // Created in initRecommendViewPager during onViewCreated; showRecommendProducts uses it, so
    // that must run first.
    private lateinit var recommendPagerAdapter: RecommendItemAdapter
    
    // The ARG keys are the argument bundle keys used by newInstance and read in onViewCreated; the
    // STATE keys are used only for the fragment's own saved state.
    companion object {
        val ARG_STORE_ID = "storeId"
        val ARG_PRODUCT_ID = "productId"
        val ARG_PRODUCT_SKU_ID = "productSkuId"

        private val STATE_PRODUCT = "product"
        private val STATE_RECOMMEND_PRODUCTS = "recommendProducts"

        /**
         * Only non-null ids are put into the bundle, so a missing id leaves its key out entirely
         * instead of storing a placeholder.
         */
        fun newInstance(storeId:Long?, productId: Long?, productSkuId: Long?): ItemDetailFragment {
            return ItemDetailFragment().apply {
                arguments = Bundle().apply {
                    storeId?.let { putLong(ARG_STORE_ID, it) }
                    productId?.let { putLong(ARG_PRODUCT_ID, it) }
                    productSkuId?.let { putLong(ARG_PRODUCT_SKU_ID, it) }
                }
            }
        }
    }

    //--------------------------------------------------------------------------
    // Fragment Lifecycle
    //--------------------------------------------------------------------------

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Injection has to happen before onViewCreated, which attaches the view to the presenter
        // and starts loading.
        MainApplication.component.inject(this)
        return inflater.inflate(R.layout.fragment_item_detail, container, false)!!
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Binds the layout inflated in onCreateView to the generated binding, which every later
        // view access goes through.
        binding = FragmentItemDetailBinding.bind(view)

        // storeId is read with Bundle.getLong, which returns 0 when the key is absent, while the
        // product and SKU ids go through getLongOpt.
        arguments!!.apply {
            storeId = getLong(ARG_STORE_ID)
            productId = getLongOpt(ARG_PRODUCT_ID)
            productSkuId = getLongOpt(ARG_PRODUCT_SKU_ID)
        }

        // Each collapsible header is linked to the section it opens and closes; the detail header
        // is flagged as the last one in the list.
        binding.itemDescriptionHeader.targetView = binding.itemDescription
        binding.itemSizeHeader.targetView = binding.itemSize
        binding.itemDetailInfoHeader.targetView = binding.itemDetailInfo
        binding.itemDetailInfoHeader.isLastHeader = true

        // The two decorators style the size table and the detail table with different padding,
        // borders and backgrounds.
        val context = context!!
        binding.itemSize.tableDecorator = SizeTableDecorator(context)
        binding.itemDetailInfo.tableDecorator = DetailTableDecorator(context)

        // The recommendation adapter has to exist before any saved recommendations are restored a
        // few lines below.
        initRecommendViewPager(binding.recommendViewPager, binding.recommendIndicatorView)

        // Both buttons open the same color and size modal, which does nothing until a product has
        // been loaded.
        binding.favoriteButton.setOnClickListener { showColorSizeModal() }
        binding.modalButton.setOnClickListener { showColorSizeModal() }
        binding.navbar.onBackButtonClick = { activity?.onBackPressed() }
        // The retry text is only visible after showErrorToLoadProduct; tapping it reloads the
        // product and, when the product id is known, the recommendations too.
        binding.overlayText.setOnClickListener {
            itemDetailPresenter.apply {
                loadProduct(storeId, productId, productSkuId)
                productId?.let { loadRecommendProducts(it) }
            }
        }

        // On a fresh start savedInstanceState is null, so both fields stay null and the loads
        // further down run.
        product = savedInstanceState?.getParcelable(STATE_PRODUCT)
        recommendProducts = savedInstanceState?.getParcelableArrayList(STATE_RECOMMEND_PRODUCTS)
        // Fetching recommendations is only deferred when no product was restored; the code below
        // clears the flag again whenever recommendations are restored or requested directly.
        shouldFetchRecommendProducts = product == null

        // Restored data is shown before the presenter is attached, so nothing is requested that is
        // already on screen.
        if (product != null) showProduct(product!!)
        if (recommendProducts != null) {
            showRecommendProducts(recommendProducts!!)
            shouldFetchRecommendProducts = false
        }

        itemDetailPresenter.attachView(this)

        // Example: arguments with only a SKU id give productId null, so only the product is
        // requested here and the flag stays true; showProduct then fetches recommendations with
        // the loaded product's id.
        if (product == null) itemDetailPresenter.loadProduct(storeId, productId, productSkuId)
        if (recommendProducts == null) {
            val productId = productId
            if (productId != null) {
                shouldFetchRecommendProducts = false
                itemDetailPresenter.loadRecommendProducts(productId = productId)
            }
        }

        // Connects the image overlay to the image pager so the overlay follows the pager's pages.
        binding.imageOverlay.connectTo(binding.imageViewPager)

        // リプロ計測: 商品詳細ページ
        ReproTracking.Screen.onProductDetail()
    }

    /** ディープリンクでItemDetailFragmentが作成されたときはこっちが呼ばれる */
    override fun updateView(urlScheme: UrlSchemeParams) {
        // Ids from the deep link replace those read from the arguments. A missing or non-numeric
        // id becomes null.
        storeId = urlScheme.storeId?.toLongOrNull()
        productId = urlScheme.productId?.toLongOrNull()
        productSkuId = urlScheme.productSkuId?.toLongOrNull()
        // Unlike onViewCreated, this always reloads the product even if one is already on screen.
        itemDetailPresenter.loadProduct(storeId, productId, productSkuId)
        // When the deep link has no usable product id, the flag is left as it was, so
        // recommendations are fetched, if at all, by showProduct after the product arrives.
        productId?.let {
            shouldFetchRecommendProducts = false
            itemDetailPresenter.loadRecommendProducts(it)
        }
    }

    // The bus subscription exists only between onStart and onStop, so events sent while the
    // fragment is stopped are not received here.
    override fun onStart() {
        super.onStart()

        // Starting the stock web view or the main activity after a cart add uses activity!!, which
        // relies on the fragment being attached while it is started.
        composite().apply {
            RxBus.observableOnMainThread.subscribe {
                event ->

                when (event) {
                    is StockEvent -> {
                        startActivity(WebViewActivity.newIntentForStock(activity!!, event))
                    }
                    is ProductAddedToCartEvent -> {
                        startActivity(MainActivity.newIntent(activity!!, event))
                    }
                    is ShowDialogFragmentEvent -> pauseHandler.post {
                        // Dialogs are shown through childFragmentManager and posted through
                        // pauseHandler, so the show runs according to the handler's pause and
                        // resume state.
                        event.dialogFragment.show(this@ItemDetailFragment.childFragmentManager, null)
                    }
                }
            }.autoUnSubscribe()
        }
    }

    // The back-press listener is registered only while resumed, so a paused fragment never takes
    // back presses from the activity.
    override fun onResume() {
        super.onResume()
        pauseHandler.resume()

        (activity as? OnBackPressListenable)?.onBackPressListeners?.add(this)
    }

    // Pausing the handler and removing the listener here mirrors onResume; both must stay paired
    // or the activity keeps calling a fragment that is off screen.
    override fun onPause() {
        super.onPause()
        pauseHandler.pause()

        (activity as? OnBackPressListenable)?.onBackPressListeners?.remove(this)
    }

    override fun onStop() {
        super.onStop()
        // Drops the subscriptions collected by autoUnSubscribe in onStart, so a second onStart
        // does not add another listener on top of the first.
        unsubscribe()
    }

    override fun onDestroy() {
        super.onDestroy()
        pauseHandler.clearMessages()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // A null product or null recommendation list is written as null, which onViewCreated reads
    // back as "not loaded" and reloads.
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(STATE_PRODUCT, product)
        // The list is turned into an ArrayList because Bundle only stores ArrayLists of
        // Parcelables.
        outState.putParcelableArrayList(STATE_RECOMMEND_PRODUCTS, recommendProducts?.toArrayList())
    }

    //--------------------------------------------------------------------------
    // Private Methods
    //--------------------------------------------------------------------------

    private fun createImageViewPager(context: Context, images: List<ProductImageWithColor>): ImagePagerAdapter {
        // The click listener receives the real image index, so the fullscreen pager opens on the
        // same image of product.images no matter how far the looping pager has scrolled.
        return ImagePagerAdapter(context, images).apply {
            onItemClickListener = { _, _, position ->
                product?.let { binding.fullscreenImagePager.showWithAnimation(it.images, position) }
            }
        }
    }

    // With a negative page margin the pages sit a keyline margin closer together than their width,
    // and the dot indicator tracks the pager's current page.
    private fun initRecommendViewPager(pager: ViewPager, indicator: DotIndicatorView) {
        recommendPagerAdapter = RecommendItemAdapter(activity!!).also {
            pager.adapter = it
        }
        pager.setPageMargin(-context!!.resources.getDimensionPixelSize(R.dimen.keyline_margin))
        indicator.connectTo(pager)

        /** 次の商品へ遷移 */
        recommendPagerAdapter.onClickRecommendItem = {
            productId = it.productId
            storeId = it.storeId
            productSkuId = null
            product = null
            recommendProducts = listOf()
            itemDetailPresenter.apply {
                // A recommendation tap swaps every id and clears the product, sets an empty
                // recommendation list so a save in the meantime stores no stale list, and loads
                // the new product and its recommendations directly.
                loadProduct(storeId = it.storeId, productId = it.productId, productSkuId = null)
                loadRecommendProducts(productId = it.productId)
            }

            ReproTracking.Action.onClickRecommendProduct()
        }
    }

    // Closes the top-most overlay first, the color and size modal before the fullscreen image
    // pager; true means the press was consumed, false lets the activity handle it.
    override fun onBackPressed(): Boolean {
        val modal = binding.colorSizeModal
        if (modal.isOpen) {
            modal.hideWithAnimation()
            return true
        }

        val fullscreenPager = binding.fullscreenImagePager
        if (fullscreenPager.isOpen) {
            fullscreenPager.hideWithAnimation()
            return true
        }

        return false
    }

    // Puts an opaque overlay with a spinner over the content, hides the retry text and scrolls
    // back to the top so the next product starts at its header.
    override fun showProgressIndicator() {
        binding.apply {
            overlayText.hideAway()
            overlayProgressBar.show()
            overlay.alpha = 1.0f
            overlay.show()
            scrollView.smoothScrollTo(0, 0)
        }
    }

    // Called by the presenter when a product arrives; if the fragment is no longer attached it
    // returns without touching the views or the fields.
    override fun showProduct(product: Product) {
        val context = context ?: return

        // Headers are closed first so every product starts with all collapsible sections shut.
        binding.apply {
            itemDescriptionHeader.close()
            itemSizeHeader.close()
            itemDetailInfoHeader.close()

            setProduct(product)
            navbar.bind(product)

            // 割引率
            showDiscountRate(context, product)

            // 商品説明
            val description = buildString {
                // The description always ends with a line break; for a reserve item a blank line
                // and two reserve notice strings are added.
                appendln(product.description)

                if (product.reserveMessage.isNotEmpty()) {
                    appendln()
                    appendln(getString(R.string.reserve_attention4_label))
                    appendln(getString(R.string.reserve_attention5_label))
                }
            }

            shippingInfo.bind(product)
            itemDescription.bind(description)
            itemSize.bind(buildSizeInfo(context, product))
            itemDetailInfo.bind(buildDetailInfo(context, product))

            // 画像
            val imagePagerAdapter = createImageViewPager(context, product.images)
            imageViewPager.adapter = imagePagerAdapter
            // The starting page is the adapter's basePosition offset by the default image index,
            // so the first shown image is the product's default one inside the looping range.
            imageViewPager.currentItem = imagePagerAdapter.basePosition + product.defaultImageIndex

            // 画像のフルスクリーン表示からViewPagerのポジションを反映させる
            fullscreenImagePager.onImagePositionChange = {
                imageViewPager.setCurrentItem(imagePagerAdapter.basePosition + it, false)
            }
        }

        // The fields are updated only after the views are bound; taking productId from the product
        // fills in an id that was missing when only a SKU id was given.
        this.product = product
        productId = product.productId

        showReturnability(context, product)
        showReserveLayout(product) // 取寄商品
        showOrHideSaleLabel(product)

        // The overlay fades out over 300 ms once everything is bound, revealing the content.
        binding.overlay.fadeOut(300)

        // Clearing the flag before the call means later products loaded on the same screen do not
        // request recommendations a second time.
        if (shouldFetchRecommendProducts) {
            shouldFetchRecommendProducts = false
            itemDetailPresenter.loadRecommendProducts(productId = product.productId)
        }
    }

    // A positive rate shows the discount label and turns price and tax red; zero or less hides the
    // label and uses black, so both text colors are reset every time.
    private fun showDiscountRate(context: Context, product: Product) {
        binding.apply {
            val discountRateInPercent = product.discountRateInPercent
            val textColorId: Int
            if (discountRateInPercent > 0) {
                discountRate.show()
                discountRate.text = context.getString(R.string.format_discount, discountRateInPercent)
                textColorId = R.color.red
            } else {
                discountRate.hideAway()
                textColorId = R.color.black
            }

            val textColor = context.getColorCompat(textColorId)
            price.setTextColor(textColor)
            tax.setTextColor(textColor)
        }
    }

    // Builds the size table as rows of strings: first a header row of the size label followed by
    // the attribute names, then one row per size with its name and values. Example: attributes
    // [Length, Width] and size M with [70, 50] give [[label, Length, Width], [M, 70, 50]].
    private fun buildSizeInfo(context: Context, product: Product): List<List<String>> {
        return mutableListOf<List<String>>().apply {
            // Any row whose values are empty is skipped, so a product with no attribute names gets
            // no header row.
            val add = {
                nameText: String, values: List<String> ->
                if (values.isNotEmpty()) {
                    this.add(listOf(nameText, *values.toTypedArray()))
                }
            }

            // The local add lambda shadows MutableList.add, which is why the list's own method is
            // called through this.add inside the lambda.
            add(context.getString(R.string.itemDetail_sizeInfo_size), product.sizeAttributeNames)
            product.sizes.forEach { add(it.name, it.values) }
        }
    }

    // Builds label and value pairs for the detail table in a fixed order; a null or empty value
    // drops its row, so the table only lists what the product actually has.
    private fun buildDetailInfo(context: Context, product: Product): List<Pair<String, String>> {
        return mutableListOf<Pair<String, String>>().apply {
            val add = {
                labelId: Int, value: String? ->
                if (!value.isNullOrEmpty()) {
                    this.add(context.getString(labelId) to value)
                }
            }

            // The shipping row text depends only on whether the sell type is NORMAL; every other
            // sell type shares one text.
            add(R.string.itemDetail_shipping,
                if (product.sellTypeId == Product.SellTypes.NORMAL) {
                    context.getString(R.string.itemDetail_shipping_normal)
                } else {
                    context.getString(R.string.itemDetail_shipping_other)
                })

            add(R.string.itemDetail_customerType,
                product.customerTypeName)
            add(R.string.itemDetail_category,
                "${product.categoryName} / ${product.subCategoryName}")
            add(R.string.itemDetail_size,
                product.sizeList)
            add(R.string.itemDetail_material,
                product.material)
            add(R.string.itemDetail_madeIn,
                product.madeIn)
            add(R.string.itemDetail_canShipToday,
                context.getString(
                    if (product.canShipToday) R.string.itemDetail_canShipToday_yes
                    else R.string.itemDetail_canShipToday_no )
            )
            add(R.string.itemDetail_productCode,
                product.productNoHyphen)
        }
    }

    // Hides the notice for returnable items and for reserve items; otherwise it shows the
    // not-returnable text, marked up with the [[ and ]] markers in red through SpannableUtil.
    private fun showReturnability(context: Context, product: Product) {
        binding.apply {
            if (product.isReturnable || product.reserveMessage.isNotEmpty()) {
                returnability.hideAway()
                return
            }

            // The spannable text is built only once, on the first non-returnable product; after
            // that the existing text is reused and only visibility changes.
            if (returnability.text.isEmpty()) {
                returnability.setText(
                    context.getString(R.string.itemDetail_notReturnable)
                        .let {
                            SpannableUtil.markText(it, "[[", "]]", context.getColorCompat(R.color.red))
                        },
                    TextView.BufferType.SPANNABLE)
            }

            returnability.show()
        }
    }

    /** 取寄商品の表示 */
    private fun showReserveLayout(product: Product) {
        // An empty reserve message means an ordinary item and hides the block; otherwise the
        // message and delivery date are shown.
        binding.apply {
            if (product.reserveMessage.isEmpty()) {
                reserveLayout.hideAway()
            } else {
                reserveLayout.show()
                reserveTitleView.text = product.reserveMessage
                reserveDateView.text = product.deliveryDate
            }
        }
    }

    /** Saleラベルの表示/非表示 */
    private fun showOrHideSaleLabel(product: Product) {
        binding.apply {
            if (product.isSale) {
                saleLabel.show()
                saleLabel.text = product.saleLabel
            } else {
                saleLabel.hideAway()
            }
        }
    }

    // Also stores the list so it can be saved; an empty list hides the whole recommendation block
    // instead of leaving an empty pager.
    override fun showRecommendProducts(recommendProducts: List<SimpleProduct>) {
        this.recommendProducts = recommendProducts

        binding.apply {
            if (recommendProducts.isEmpty()) {
                recommendHeader.hideAway()
                recommendHeaderDividerTop.hideAway()
                recommendHeaderDividerBottom.hideAway()
                recommendViewPager.hideAway()
                recommendIndicatorView.hideAway()
            } else {
                recommendHeader.show()
                recommendHeaderDividerTop.show()
                recommendHeaderDividerBottom.show()
                recommendViewPager.show()
                recommendIndicatorView.show()
                // replace notifies the adapter, and because getItemPosition returns POSITION_NONE,
                // every page is rebuilt with the new products.
                recommendPagerAdapter.replace(recommendProducts)
                // Goes back to the first page so a shorter list never leaves the pager on a page
                // that no longer exists.
                recommendViewPager.currentItem = 0
            }
        }
    }

    // Shows the opaque overlay with the retry text instead of the spinner, the state that the
    // overlayText click handler reacts to.
    override fun showErrorToLoadProduct() {
        binding.apply {
            overlay.alpha = 1.0f
            overlay.show()
            overlayProgressBar.hideAway()
            overlayText.show()
        }
    }

    // Uses the store and product ids of the loaded product, not the fields, and does nothing while
    // product is null.
    private fun showColorSizeModal() {
        binding.colorSizeModal.apply {
            product?.let {
                showWithAnimation(storeId = it.storeId, productId = it.productId)
            }
        }
    }

    //--------------------------------------------------------------------------
    // Adapters
    //--------------------------------------------------------------------------

    /** ViewPagerに商品詳細画像をセットするAdapter */
    class ImagePagerAdapter(
        private val context: Context,
        private val images: List<ProductImageWithColor>
    ) : LoopPagerAdapter<ProductImage>(images) {
        /**
         * Called with the container, the tapped image view and the real index into images.
         */
        var onItemClickListener: ((ViewGroup, View, Int) -> Unit)? = null

        /**
         * instantiateItem returns the page view itself, so the key object and the view are
         * compared by equality.
         */
        override fun isViewFromObject(view: View, obj: Any): Boolean {
            return view == obj
        }

        /**
         * The pager position runs over the looping range; getRealPosition maps it back to an index
         * in images.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val realPosition = getRealPosition(position)
            val image = images[realPosition]
            Timber.i("item $image")

            return ProductDetailImageAndCaptionView(context, null).apply {
                // Tapping an image passes the real index, not the looping position, to the
                // listener.
                imageView.setOnClickListener { onItemClickListener?.invoke(container, imageView, realPosition) }
                imageView.loadImage(image.imageUrl)

                caption.setText(
                    context.getString(R.string.itemDetail_imageCaption,
                        image.caption2, image.colorName, image.stockMark)
                    // TODO Spannableにして在庫マークの文字を太字にする
                )

                // The page is attached to the container here, as PagerAdapter expects, and removed
                // again in destroyItem.
                container.addView(this, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            }
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            if (obj is View) {
                container.removeView(obj)
            }
        }
    }


    /** ViewPagerにレコメンド商品画像をセットするAdapter */
    class RecommendItemAdapter(
            val context: Context,
            private val productsPerPage: Int = 3)
        : PagerAdapter()
    {
        /**
         * Starts empty, so getCount is 0 until replace is called.
         */
        private var recommendProducts: List<SimpleProduct> = listOf()

        /**
         * Set by the fragment to load the tapped product in place of the current one.
         */
        var onClickRecommendItem: ((SimpleProduct) -> Unit)? = null

        /**
         * Rounds up so a last partial page still counts. Example: 7 products at 3 per page give (7
         * + 2) / 3 = 3 pages.
         */
        override fun getCount(): Int {
            val productCount = recommendProducts.size
            val perPage = productsPerPage
            return (productCount + perPage -1) / perPage
        }

        override fun isViewFromObject(view: View, obj: Any) = view == obj

        /** ViewPagerに1ページ分の商品を乗せる */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // Each page view holds productsPerPage slots and builds each slot with a
            // RecommendPageItemView.
            val pageView = RecommendPageView(context, productsPerPage) {
                RecommendPageItemView(context = context)
            }
            pageView.setSpace(
                    context.resources.getDimensionPixelSize(R.dimen.keyline_margin),
                    RecommendPageView.SPACE_FLAGS.BEGINNING or RecommendPageView.SPACE_FLAGS.MIDDLE or RecommendPageView.SPACE_FLAGS.END)

            // Computes the slice for this page, capped at the last product. Example: 7 products,
            // page 2: fromIndex 6, toIndex min(8, 6) = 6, so the page holds one product.
            val fromIndex = position * productsPerPage
            val toIndex = (fromIndex + productsPerPage - 1).coerceAtMost(recommendProducts.size - 1)
            val products = recommendProducts.slice(fromIndex..toIndex).toTypedArray()
            pageView.bind(*products)

            container.addView(pageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

            // A click reports the slot index within the page, which is turned back into a list
            // index by adding fromIndex; slot 0 on page 2 of the example above is product 6.
            pageView.onItemClick = { index ->
                val product = recommendProducts[fromIndex + index]
                onClickRecommendItem?.invoke(product)
            }

            return pageView
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            if (obj is View) container.removeView(obj)
        }

        /**
         * Only swaps the list and notifies; the caller resets the pager position.
         */
        fun replace(products: List<SimpleProduct>) {
            this.recommendProducts = products
            notifyDataSetChanged()
        }

        /**
         * Returning POSITION_NONE for every page makes notifyDataSetChanged drop and re-create all
         * pages rather than keeping stale ones.
         */
        override fun getItemPosition(item: Any): Int {
            return POSITION_NONE
        }
    }


    //--------------------------------------------------------------------------
    // TableDecorators
    //--------------------------------------------------------------------------

    /** 【サイズ】表のdecorator */
    class SizeTableDecorator(context: Context) : TableDecorator() {
        /**
         * Sizes and colors are looked up once when the decorator is created and reused for every
         * row and cell.
         */
        private val lineWidth = context.resources.getDimensionPixelSize(R.dimen.lineWidth_base)
        private val lineColor = context.getColorCompat(R.color.extraLightGray)
        private val padding = context.resources.getDimensionPixelSize(R.dimen.space_detail_sizeTablePadding)
        val gray = context.getColorCompat(R.color.almostWhite)

        /**
         * Every row gets a bottom border; the first row of a table with more than one row also
         * gets a top border and the gray background, marking it as the header row.
         */
        override fun decorateRow(row: TableRow, rowIndex: Int, rows: Int) {
            row.setBorderDrawable {
                borderColor = lineColor
                borderWidth.bottom = lineWidth

                if (rowIndex == 0 && rows > 1) {
                    borderWidth.top = lineWidth
                    backgroundColor = gray
                }
            }
        }

        /**
         * Cells are padded; in a table with more than one column the first column gets a right
         * border, full row height and vertical centering.
         */
        override fun decorateCell(cell: View, rowIndex: Int, rows: Int, columnIndex: Int, columns: Int) {
            cell.setPadding(padding)

            var gravity = Gravity.NO_GRAVITY
            val params = cell.layoutParams

            // 最初の列のセルのみ border-right
            if (columnIndex == 0 && columns > 1) {
                cell.setBorderDrawable {
                    borderColor = lineColor
                    borderWidth.right = lineWidth
                }
                params.height = TableRow.LayoutParams.MATCH_PARENT
                gravity = Gravity.CENTER_VERTICAL
            }

            // 一行目は中央寄せ
            if (rowIndex == 0) {
                // This replaces the vertical centering set above, so the header row's first cell
                // is centered horizontally only.
                gravity = Gravity.CENTER_HORIZONTAL
            }

            (cell as? TextView)?.gravity = gravity

            // Weight 0 keeps the first column at its own width while the remaining columns share
            // the rest equally at weight 1.
            if (params is LinearLayout.LayoutParams) {
                // 最初の列以外はweightで1:1になる
                params.weight = if (columnIndex == 0) 0f else 1f
            }
        }

        /**
         * Only the first column is kept from stretching; all other columns take up the spare
         * width.
         */
        override fun isColumnStretchable(column: Int, columns: Int): Boolean {
            // 最初の列はstretchさせない
            return column != 0
        }
    }

    /** 【詳細】表のdecorator */
    class DetailTableDecorator(context: Context) : TableDecorator() {
        /**
         * Uses a different padding dimension than the size table but the same line width and
         * colors.
         */
        private val lineWidth = context.resources.getDimensionPixelSize(R.dimen.lineWidth_base)
        private val lineColor = context.getColorCompat(R.color.extraLightGray)
        private val padding = context.resources.getDimensionPixelSize(R.dimen.space_detail_tablePadding)
        val gray = context.getColorCompat(R.color.almostWhite)

        /**
         * Borders are drawn per cell here, not per row: every cell has a bottom border, the first
         * row adds a top border, and the label column gets a right border and the gray background
         * when there are several columns.
         */
        override fun decorateCell(cell: View, rowIndex: Int, rows: Int, columnIndex: Int, columns: Int) {
            cell.setPadding(padding)
            cell.setBorderDrawable {
                borderColor = lineColor
                borderWidth.bottom = lineWidth

                if (rowIndex == 0 && rows > 1) {
                    borderWidth.top = lineWidth
                }
                if (columnIndex == 0 && columns > 1) {
                    borderWidth.right = lineWidth
                    backgroundColor = gray
                }
            }

            // Full row height lets the label cell's background and border reach the bottom even
            // when the value cell wraps to more lines.
            val params = cell.layoutParams
            params.height = TableRow.LayoutParams.MATCH_PARENT

            if (params is LinearLayout.LayoutParams) {
                params.weight = if (columnIndex == 0) 0f else 1f
            }
        }

        /**
         * As in the size table, the label column keeps its width and the value columns stretch.
         */
        override fun isColumnStretchable(column: Int, columns: Int): Boolean {
            return column != 0
        }
    }
}
