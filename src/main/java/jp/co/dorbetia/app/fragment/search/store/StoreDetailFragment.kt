/*
 * Shows one shop's details, looked up by the id set in newFragment. onViewCreated binds the
 * layout, gets the shop from the injected repository, fills the fields through show and prepares a
 * fixed map preview with a pin. The MapView gets each lifecycle call passed on from the fragment,
 * and its saved state is kept in a separate nested bundle. Taps on the address, phone icon or
 * linked phone text open a confirmation dialog, which starts the map or dial intent. The intent
 * listener is registered only between onResume and onPause.
 */
package jp.co.dorbetia.app.fragment.search.store

import android.content.Intent
import android.databinding.DataBindingUtil
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import android.telephony.PhoneNumberUtils
import android.text.method.LinkMovementMethod
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.bridetro.appcommon.ext.addShadow
import com.bridetro.appcommon.ext.dp2px
import com.bridetro.appcommon.ext.hideAway
import com.bridetro.appcommon.ext.show
import com.bridetro.appcommon.ext.toBitMap
import com.bridetro.appcommon.model.entity.list.Shop
import com.bridetro.appcommon.model.repository.ModelRepository
import com.bridetro.appcommon.util.SpannableUtil
import com.bridetro.appcommon.util.intentForMap
import com.bridetro.appcommon.util.intentToDial
import com.bridetro.appcommon.util.intentToUrl
import com.bridetro.appcommon.view.IntentConfirmationDialogFragment
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions

import javax.inject.Inject

import jp.co.dorbetia.R
import jp.co.dorbetia.app.MainApplication
import jp.co.dorbetia.app.activity.MainActivity
import jp.co.dorbetia.app.databinding.FragmentStoreDetailBinding
import jp.co.dorbetia.app.util.ReproTracking

class StoreDetailFragment : Fragment() {
    companion object {
        val ARG_SHOP_ID = "shopId"
        /**
         * Default returned by getLong when the id argument is absent; onViewCreated rejects it.
         */
        private val ID_NONE = -1L
        private val BUNDLE_KEY_MAP_STATE = "mapState"

        /**
         * Use this to create the fragment, because onViewCreated needs ARG_SHOP_ID in the
         * arguments.
         */
        fun newFragment(shopId: Long) = StoreDetailFragment().apply {
            arguments = Bundle().apply {
                putLong(ARG_SHOP_ID, shopId)
            }
        }
    }

    @Inject
    lateinit var repository: ModelRepository

    private lateinit var binding: FragmentStoreDetailBinding

    /**
     * Records a dial tracking event when an intent with the tel scheme is passed to it by
     * MainActivity.
     */
    private val intentListener: ((Intent) -> Unit) = listener@{ intent ->
        if (intent.data?.scheme == "tel") {
            ReproTracking.Action.onDialInShopDetail()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Injection runs here so that repository is set before onViewCreated uses it.
        MainApplication.component.inject(this)
        return inflater.inflate(R.layout.fragment_store_detail, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A missing id fails here at once: require throws IllegalArgumentException when getLong
        // falls back to ID_NONE.
        val shopId = (arguments?.getLong(ARG_SHOP_ID, ID_NONE) as Long).apply {
            require(this != ID_NONE)
        }
        binding = DataBindingUtil.bind(view)!!
        binding.back.setOnClickListener {
            activity?.onBackPressed()
        }
        binding.mapView.apply {
            // On a fresh start there is no saved bundle, so the map starts with null state.
            onCreate(savedInstanceState?.getBundle(BUNDLE_KEY_MAP_STATE))
        }
        // If no shop matches the id, no fields, map or share action are set, but the screen view
        // is still tracked.
        repository.getShopById(shopId)?.let { shop ->
            show(shop)
            binding.mapView.getMapAsync {
                // With gestures and zoom turned off, the map is a fixed preview at zoom 15 on the
                // shop.
                it.uiSettings.apply {
                    isScrollGesturesEnabled = false
                    isZoomControlsEnabled = false
                    isZoomGesturesEnabled = false
                }
                val latitude = shop.latitude
                val longitude = shop.longitude
                if (latitude != null && longitude != null) {
                    it.moveCamera(
                        CameraUpdateFactory.newLatLngZoom(
                            LatLng(
                                latitude.toDouble(), longitude.toDouble()
                            ), 15f
                        )
                    )
                }
                showMarker(it, shop)
                // Returning true consumes marker taps, so the map skips its default marker
                // behaviour.
                it.setOnMarkerClickListener { true }
            }
            binding.share.setOnClickListener {
                share(shop)
            }
        }
        ReproTracking.Screen.onShopDetail()
    }

    /**
     * A null name, access or URL shows up as the text null in the shared string.
     */
    private fun share(shop: Shop) {
        val sharingIntent = Intent()
        sharingIntent.action = Intent.ACTION_SEND
        sharingIntent.type = "text/plain"
        sharingIntent.putExtra(
                Intent.EXTRA_TEXT, "${shop.name} ${shop.access} ${shop.shopUrl}")

        startActivity(Intent.createChooser(sharingIntent, getString(R.string.shopDetail_share)))
    }

    override fun onResume() {
        super.onResume()
        // Registered here and removed in onPause, so the listener only runs while this screen is
        // in the foreground.
        binding.mapView.onResume()
        (activity as? MainActivity)?.addOnIntentListener(intentListener)
    }

    override fun onPause() {
        super.onPause()
        binding.mapView.onPause()
        (activity as? MainActivity)?.removeOnIntentListener(intentListener)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding.mapView.onDestroy()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        binding.mapView.onLowMemory()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The map writes into its own bundle, which onViewCreated reads back under the same key.
        val mapState = Bundle()
        binding.mapView.onSaveInstanceState(mapState)
        outState.putBundle(BUNDLE_KEY_MAP_STATE, mapState)
    }

    private fun show(shop: Shop) {
        // Returns early if the fragment is not attached to a context.
        val context = this.context ?: return

        binding.shop = shop

        val latitude = shop.latitude
        val longitude = shop.longitude
        val shopName = shop.name ?: ""
        if (latitude != null && longitude != null) {
            binding.addressIcon.show()
            binding.addressIcon.setOnClickListener {
                // The map label puts the store type first when it is present, for example type
                // Cafe and name Ginza give Cafe Ginza. A null or empty type gives just the name.
                val dialog = IntentConfirmationDialogFragment.newFragment(
                        intent = intentForMap(
                                latitude = latitude, longitude = longitude,
                                label = shop.storeTypeName.takeIf { !it.isNullOrEmpty() }?.let { "$it $shopName" } ?: shopName),
                        title = null,
                        message = context.getString(R.string.shopDetail_openMapConfirmation),
                        positiveButtonText = context.getString(R.string.shopDetail_yes),
                        negativeButtonText = context.getString(R.string.shopDetail_cancel))
                dialog.show(childFragmentManager, null)
            }
        } else {
            binding.addressIcon.hideAway()
        }

        binding.shopUrl.text = shop.shopUrl

        // The phone icon appears only when the trimmed number matches Patterns.PHONE, but the text
        // below is still shown either way.
        val telephone = shop.tel?.trim()
        if ((telephone != null) && Patterns.PHONE.matcher(telephone).matches()) {
            binding.telephoneIcon.show()
            binding.telephoneIcon.setOnClickListener {
                dial(telephone)
            }
        } else {
            binding.telephoneIcon.hideAway()
        }


        setLinkifiedText(binding.telephone, telephone, linkUrls = false, linkPhones = true)
        setLinkifiedText(binding.businessHour, shop.businessHours, linkUrls = true, linkPhones = true)

        // A null or empty access route hides the whole row.
        if (shop.accessRoute.isNullOrEmpty()) {
            binding.accessRouteRow.hideAway()
        } else {
            binding.accessRouteRow.show()
            setLinkifiedText(binding.accessRoute, shop.accessRoute, linkUrls = true, linkPhones = true)
        }
    }

    private fun showMarker(map: GoogleMap, shop: Shop) {
        val context = this.context ?: return

        // No marker is added unless the shop has both coordinates.
        val latitude = shop.latitude?.toDouble() ?: return
        val longitude = shop.longitude?.toDouble() ?: return

        val drawable = ContextCompat.getDrawable(context, R.drawable.ic_store_pin)!!
        // The pin bitmap gets a black shadow with alpha 80 of 255, a 3 dp radius and a 2 dp
        // downward offset.
        val markerIcon = BitmapDescriptorFactory.fromBitmap(
                drawable.toBitMap().addShadow(
                        radius = context.dp2px(3),
                        dx = 0f,
                        dy = context.dp2px(2f),
                        color = Color.argb(80, 0, 0, 0)
                )
        )

        val options = MarkerOptions()
                .position(LatLng(latitude, longitude))
                .icon(markerIcon)
        map.addMarker(options)
    }

    private fun dial(telephone: String) {
        // Above Lollipop the number is normalized, which removes formatting characters. The dialog
        // message still shows the number as given.
        val dialNumber = when {
            Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP -> {
                PhoneNumberUtils.normalizeNumber(telephone)
            }
            else -> {
                telephone
            }
        }

        val dialIntent = intentToDial(dialNumber)

        val context = this.context!!
        val message = context.getString(R.string.shopDetail_dialConfirmation, telephone)
        val positive = context.getString(R.string.shopDetail_yes)
        val negative = context.getString(R.string.shopDetail_cancel)
        val dialog = IntentConfirmationDialogFragment.newFragment(dialIntent, title = null, message = message, positiveButtonText = positive, negativeButtonText = negative)
        dialog.show(childFragmentManager, null)
    }

    /**
     * A null text clears the view. A web or phone click handler is passed only when its flag is
     * set, and phone taps go through the same dial confirmation as the icon.
     */
    private fun setLinkifiedText(view: TextView, text: String?, linkUrls: Boolean, linkPhones: Boolean) {
        if (text == null) {
            view.text = null
            return
        }
        view.text = SpannableUtil.linkify(
                text, linkWeb = linkUrls, linkPhone = linkPhones,
                onWebClick = if (linkUrls) ({ url: String ->
                    view.context?.startActivity(intentToUrl(url))
                }) else null,
                onPhoneClick = if (linkPhones) ({ telephone: String ->
                    dial(telephone)
                }) else null
        )
        // Without LinkMovementMethod, taps on the link spans would not reach their click handlers.
        view.movementMethod = LinkMovementMethod.getInstance()
    }
}
