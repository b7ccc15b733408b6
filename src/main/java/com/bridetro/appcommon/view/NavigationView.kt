/*
 * A horizontal bar of five tab TextViews for feed, favorite, search, cart and member. It
 * highlights one selected tab and reports the selection to a listener. Taps and deep-link params
 * both lead into select(position, params), which records selectedPosition, recolors the tabs
 * through updateEnableView and calls the matching listener callback. selectViewUpdateOnly does the
 * same recoloring without the callback. A listener must be set through
 * setOnClickNavigationListener before any selection is reported; until then a selection only
 * changes colors. A separate badge view shows the cart count.
 */
package com.bridetro.appcommon.view

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.bridetro.appcommon.R
import com.bridetro.appcommon.UrlSchemeParams

class NavigationView(context: Context, attr: AttributeSet) : LinearLayout(context, attr) {

    /**
     * Badge for the cart count, written only by setCartCount and hidden when the count is not
     * positive.
     */
    private val cartCountView: TextView

    private val navigationFeedView: TextView
    private val navigationFavView: TextView
    private val navigationSearchView: TextView
    private val navigationCartView: TextView
    private val navigationHouseCardView: TextView
    /**
     * All five tabs; updateEnableView walks this array so that exactly the chosen tab gets the
     * selected color.
     */
    private val views: Array<TextView>

    /**
     * Null until setOnClickNavigationListener is called; while null, selections still recolor tabs
     * but no callback fires.
     */
    private var mListener: OnClickNavigationListener? = null

    init {
        // Inflation must come first, because the findViewById calls below look up children that
        // this layout adds to the view.
        View.inflate(context, R.layout.view_navigation, this)

        cartCountView = findViewById(R.id.cartCountView)

        navigationFeedView = findViewById(R.id.navigation_feed_view)
        navigationFavView = findViewById(R.id.navigation_fav_view)
        navigationSearchView = findViewById(R.id.navigation_search_view)
        navigationCartView = findViewById(R.id.navigation_cart_view)
        navigationHouseCardView = findViewById(R.id.navigation_house_card_view)

        views = arrayOf(navigationFeedView, navigationFavView, navigationSearchView, navigationCartView, navigationHouseCardView)

        // Taps go through select(position) with null params, so the listener receives no deep-link
        // data.
        navigationFeedView.setOnClickListener { select(FEED) }
        navigationFavView.setOnClickListener { select(FAV) }
        navigationSearchView.setOnClickListener { select(SEARCH) }
        navigationCartView.setOnClickListener { select(CART) }
        navigationHouseCardView.setOnClickListener { select(MEMBER) }

        // Starts with feed highlighted, which matches the FEED default of selectedPosition; no
        // listener exists yet, so nothing is notified.
        updateEnableView(navigationFeedView)
    }

    /**
     * Maps a deep-link path to a tab. Both the feed and ranking paths select FEED, and an
     * unmatched path does nothing, leaving the highlight and selectedPosition unchanged and
     * calling no callback.
     */
    fun select(params: UrlSchemeParams) {
        val path = params.data.path
        if (path == UrlSchemeParams.PATH_FEED || path == UrlSchemeParams.PATH_RANKING) {
            select(FEED, params)
        } else if (path == UrlSchemeParams.PATH_FAVORITE) {
            select(FAV, params)
        } else if (path == UrlSchemeParams.PATH_SEARCH) {
            select(SEARCH, params)
        } else if (path == UrlSchemeParams.PATH_CART) {
            select(CART, params)
        } else if (path == UrlSchemeParams.PATH_HOUSECARD) {
            select(MEMBER, params)
        }
    }

    /**
     * Any position outside FAV..MEMBER takes the else branch, so select(7) highlights feed and
     * calls onClickMain while selectedPosition keeps the value 7.
     */
    fun select(position: Int, params: UrlSchemeParams? = null) {
        selectedPosition = position
        when(position) {
            FAV -> {
                updateEnableView(navigationFavView)
                mListener?.onClickFav(params)
            }
            SEARCH -> {
                updateEnableView(navigationSearchView)
                mListener?.onClickSearch(params)
            }
            CART -> {
                updateEnableView(navigationCartView)
                mListener?.onClickCart(params)
            }
            MEMBER -> {
                updateEnableView(navigationHouseCardView)
                mListener?.onClickMember(params)
            }
            else -> {
                updateEnableView(navigationFeedView)
                mListener?.onClickMain(params)
            }
        }
    }

    /**
     * Uses the same position-to-tab mapping and feed fallback as select, but never calls the
     * listener.
     */
    fun selectViewUpdateOnly(position: Int) {
        selectedPosition = position
        when(position) {
            FAV -> {
                updateEnableView(navigationFavView)
            }
            SEARCH -> {
                updateEnableView(navigationSearchView)
            }
            CART -> {
                updateEnableView(navigationCartView)
            }
            MEMBER -> {
                updateEnableView(navigationHouseCardView)
            }
            else -> {
                updateEnableView(navigationFeedView)
            }
        }
    }

    /**
     * For example, 3 shows "3"; 0 or a negative count hides the badge, although its text is still
     * set.
     */
    fun setCartCount(count: Int) {
        cartCountView.text = count.toString()
        cartCountView.visibility = if(count > 0) View.VISIBLE else View.GONE
    }

    companion object {
        /**
         * Tab positions used by select, selectViewUpdateOnly and selectedPosition; FEED also
         * serves as the fallback for unknown positions.
         */
        val FEED = 0
        val FAV = 1
        val SEARCH = 2
        val CART = 3
        val MEMBER = 4
    }

    /**
     * Each select(position, params) call invokes exactly one of these callbacks; onClickMain
     * belongs to FEED and to any unknown position. params holds the deep-link data, or null for a
     * tap.
     */
    interface OnClickNavigationListener {
        fun onClickFav(params: UrlSchemeParams? = null)
        fun onClickSearch(params: UrlSchemeParams? = null)
        fun onClickMain(params: UrlSchemeParams? = null)
        fun onClickCart(params: UrlSchemeParams? = null)
        fun onClickMember(params: UrlSchemeParams? = null)
    }

    /**
     * The enable flag is true for every tab except the passed one. Those tabs get the
     * navigationDisable color, and the passed tab gets navigationEnable.
     */
    private fun updateEnableView(view: TextView) {
        for (v in views) {
            enableView(v, v != view)
        }
    }

    /**
     * Text and icons get the same color. SRC_IN replaces each icon's colors while keeping its
     * alpha shape.
     */
    private fun enableView(view: TextView, enable: Boolean) {
        val color: Int
        if (enable) {
            color = context.resources.getColor(R.color.navigationDisable)
        } else {
            color = context.resources.getColor(R.color.navigationEnable)
        }
        // compoundDrawables returns the left, top, right and bottom slots, and the unset slots are
        // null.
        for (d in view.compoundDrawables) {
            if (d != null) {
                d.setColorFilter(color, PorterDuff.Mode.SRC_IN)
            }
        }
        view.setTextColor(color)
        view.invalidate()
    }

    fun setOnClickNavigationListener(listener: OnClickNavigationListener) {
        mListener = listener
    }

    /**
     * Holds the last position passed to select or selectViewUpdateOnly. Assigning it directly does
     * not change the highlight.
     */
    var selectedPosition: Int = FEED
}
