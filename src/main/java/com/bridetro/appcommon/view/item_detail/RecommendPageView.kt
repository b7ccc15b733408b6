/*
 * Lays out a fixed row of numProductsPerPage item views that are created once from itemViewGetter
 * and given equal horizontal weight. bind fills the leading slots with products and hides the
 * rest. Clicks report the slot index through onItemClick. setSpace sets the gaps between slots
 * through the LinearLayout divider drawable.
 */
package com.bridetro.appcommon.view.item_detail

import android.content.Context
import android.view.View
import android.widget.LinearLayout

import com.bridetro.appcommon.SizedColorDrawable
import com.bridetro.appcommon.ext.hide
import com.bridetro.appcommon.ext.show
import com.bridetro.appcommon.model.entity.SimpleProduct
import com.bridetro.appcommon.view.Bindable

class RecommendPageView<V>(
    context: Context,
    val numProductsPerPage: Int,
    itemViewGetter: () -> V
) : LinearLayout(context) where V : View, V : Bindable<SimpleProduct> {
    // Flags passed to LinearLayout.setShowDividers
    object SPACE_FLAGS {
        /**
         * These values equal LinearLayout's SHOW_DIVIDER_NONE, BEGINNING, MIDDLE and END, so they
         * can be OR-ed together and passed straight to showDividers.
         */
        val NONE = 0
        val BEGINNING = 1 shl 0
        val MIDDLE = 1 shl 1
        val END = 1 shl 2
    }

    private val views: List<V>

    var onItemClick: ((Int) -> Unit)? = null

    init {
        views = (0..(numProductsPerPage-1)).map {
            itemViewGetter()
        }

        orientation = HORIZONTAL

        views.forEachIndexed { i, view ->
            addView(view, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

            (view.layoutParams as LinearLayout.LayoutParams).weight = 1f

            // The listener captures the slot index i rather than the bound product, so the
            // callback receives the position within this page.
            view.setOnClickListener {
                onItemClick?.invoke(i)
            }
        }
    }

    fun setSpace(w: Int, flags: Int = SPACE_FLAGS.MIDDLE) {
        // A zero width turns dividers off instead of sizing them.
        if(w == 0) {
            showDividers = SHOW_DIVIDER_NONE
            requestLayout()
            return
        }

        showDividers = flags

        val drawable = dividerDrawable
        // An existing SizedColorDrawable is reused and resized in place; otherwise a new one is
        // installed.
        if(drawable is SizedColorDrawable) {
            drawable.width = w
            drawable.height = SizedColorDrawable.NO_SIZE
            drawable.color = 0
            requestLayout()
            return
        }

        val newDrawable = SizedColorDrawable()
        newDrawable.width = w
        dividerDrawable = newDrawable
    }

    fun bind(vararg items: SimpleProduct) {
        // Items beyond numProductsPerPage are dropped, and each shown view also receives its slot
        // index.
        items
                .take(numProductsPerPage)
                .forEachIndexed { i, p ->
                    views[i].apply {
                        show()
                        bind(p, i)
                    }
        }

        (items.size..(numProductsPerPage-1)).forEach {
            // Slots past the item count are hidden, e.g. 4 slots and 2 items hide slots 2 and 3;
            // with more items than slots the range is empty.
            views[it].hide()
        }
    }
}
