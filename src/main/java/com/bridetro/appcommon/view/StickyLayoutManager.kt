/*
 * A vertical RecyclerView layout manager that stacks items from top to bottom and can pin one
 * header view at the top while the list scrolls. onLayoutChildren fills the viewport starting at
 * firstPosition, fills upward if space is left at the bottom, and then pins a header.
 * scrollVerticallyBy shifts the item views, adds views at the edge being revealed, moves or
 * replaces the pinned header, and then recycles views outside the bounds. firstPosition,
 * firstDecoratedTop and stuckHeader are shared by all of these methods. The code treats the stuck
 * header, when present, as the last child, and stuckHeaderOffset keeps it out of the item loops.
 * State parcels the first position and its top offset so that a recreated list can lay out at the
 * same scroll point.
 */
package com.bridetro.appcommon.view

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.support.v7.widget.RecyclerView
import android.view.View
import kotlin.math.max
import kotlin.math.min
import timber.log.Timber

class StickyLayoutManager(context: Context) : RecyclerView.LayoutManager() {

    companion object {
        /**
         * Sentinel meaning that no restored top offset is waiting to be used by the next layout.
         */
        private val FIRST_DECORATED_TOP_NONE = Int.MAX_VALUE
        /**
         * Reports no headers, so nothing is pinned until headerDetector is assigned.
         */
        private val DEFAULT_HEADER_DETECTOR: (adapterPos: Int) -> Boolean = {false}

        /**
         * Companion property, so it is shared by every instance; it is read only in init to derive
         * scrollDistance in pixels.
         */
        var SCROLL_DISTANCE_DP = 80
            private set
    }

    /**
     * Returns the currently "stuck" header view.
     */
    var stuckHeader: View? = null
        private set

    /**
     * Pixel value of SCROLL_DISTANCE_DP. It is used only in onFocusSearchFailed, as a
     * positive-value guard on the fill loops.
     */
    private val scrollDistance: Int

    // first pos of last layouted items
    private var firstPosition = 0

    // top offset of first view with firstPosition
    // need to manually remember it when a RecyclerView is re-created or a view is recycled
    private var firstDecoratedTop = FIRST_DECORATED_TOP_NONE

    /**
     * Assign this field with a function to detect headers - positions that trigger the sticky
     * onscroll.
     */
    var headerDetector: (adapterPos: Int) -> Boolean = DEFAULT_HEADER_DETECTOR

    /**
     * 1 when a header is pinned. Because the pinned header sits in the last child slot, index math
     * subtracts this to reach the last item view.
     */
    val stuckHeaderOffset: Int
        get() = if (stuckHeader == null) 0 else 1

    init {
        // Rounds dp to the nearest pixel: at density 1.5, 80 * 1.5 + 0.5 = 120.5, which truncates
        // to 120.
        scrollDistance = with(context.resources) {
            (SCROLL_DISTANCE_DP * displayMetrics.density + 0.5f).toInt()
        }
    }

    override fun canScrollVertically(): Boolean = true

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams = RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.MATCH_PARENT,
            RecyclerView.LayoutParams.WRAP_CONTENT
    )

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        Timber.d("@@ onLayoutChildren()")
        recycler!!
        state!!

        val itemCount: Int = itemCount

        // An empty adapter clears all views and state, so a later non-empty layout starts from
        // position 0.
        if (itemCount == 0) {
            detachAndScrapAttachedViews(recycler)
            firstPosition = 0
            stuckHeader = null
            return
        }

        // A pre-layout pass with no existing children has nothing to animate from, so it is
        // skipped.
        if (childCount == 0 && state.isPreLayout) {
            return
        }

        var currentTopOffset: Int = paddingTop
        // Chooses the starting top offset. If the item count shrank, firstPosition is clamped to
        // the last item and the padding top is kept. A pending restored offset is used once.
        // Otherwise the current first child's top is kept, so relayout does not jump.
        if (firstPosition >= itemCount) {
            // Item count has changed
            firstPosition = itemCount - 1

        } else if (firstDecoratedTop != FIRST_DECORATED_TOP_NONE) {
            // use firstDecoratedTop and reset it
            currentTopOffset = firstDecoratedTop
            // Cleared so that only the first layout after a restore uses the saved offset.
            firstDecoratedTop = FIRST_DECORATED_TOP_NONE

        } else if (childCount > 0) {
            // use first view top offset
            currentTopOffset = getDTop(getChildAt(0)!!)
        }

        val bottomBound: Int = height - paddingBottom
        // All children, including any pinned header, are scrapped and laid out again, which is why
        // stuckHeader is cleared too.
        detachAndScrapAttachedViews(recycler)
        stuckHeader = null

        var i = 0
        var pos: Int
        val left: Int = paddingLeft
        val right: Int = width - paddingRight

        // Draw from first position to bottom bound
        val stateItemCount = state.itemCount
        // Fills downward until the bottom bound is crossed. With bottomBound 1000 and items 300
        // tall starting at top 0, items land at 0, 300, 600 and 900; the fourth ends at 1200, and
        // the loop stops.
        while ((firstPosition + i < stateItemCount) && (currentTopOffset < bottomBound)) {
            pos = firstPosition + i
            val child: View = recycler.getViewForPosition(pos)
            addView(child, i)
            measureChildWithMargins(child, 0, 0)
            val newTop: Int = currentTopOffset + getDecoratedMeasuredHeight(child)
            layoutDecorated(child, left, currentTopOffset, right, newTop)
            currentTopOffset = newTop
            i++
        }

        val lastView = findLastNonStuckView()
        if (lastView != null) {
            // When the last item does not reach the bottom bound, the first item is first shifted
            // down to top 0 if it sits above it, and then earlier items are added above.
            val firstView = findFirstNonStuckView()
            if (firstView != null) {

                //if there is enough space after first position.
                if (getDBottom(lastView) < bottomBound && getDTop(firstView) < 0) {
                    // Layout is too high. Shift all non-stuck views down to see as many cells as possible.
                    offsetChildrenVerticalWithoutStuckHeader(-getDTop(firstView))
                }

                //add top items if current padding not filled
                while ((getDBottom(lastView) < bottomBound) && (firstPosition > 0)) {
                    // Each earlier item is laid at top 0, and every other item is shifted down by
                    // its height. lastView is the same view object throughout, so its bottom grows
                    // until it reaches bottomBound or position 0 is reached.
                    --firstPosition
                    val newChild: View = recycler.getViewForPosition(firstPosition)
                    addView(newChild, 0)
                    measureChildWithMargins(newChild, 0, 0)

                    val height = getDecoratedMeasuredHeight(newChild)
                    layoutDecorated(newChild, left, 0, right, height)

                    // stuckHeader was cleared above, so this range covers every child except the
                    // one just added at index 0.
                    val lastChildIndex = childCount - 1 - this.stuckHeaderOffset
                    for (j in 1..lastChildIndex) {
                        getChildAt(j).offsetTopAndBottom(height)
                    }
                }
            }
        }

        // Find a header to be stuck.
        // Validate current stuck header
        val firstNonStuckHeader = findFirstNonStuckHeader()
        // If the first real header has reached or passed the top, it becomes the pinned header. If
        // its top is below 0, it is snapped to 0, and bringToFront moves it to the last child
        // slot. Otherwise the nearest header before the first visible item is added as an extra
        // last child.
        if (firstNonStuckHeader != null && getDTop(firstNonStuckHeader) <= 0) {
            // if currently stuck header needs to be shifted
            if (getDTop(firstNonStuckHeader) < 0) {
                firstNonStuckHeader.offsetTopAndBottom(-getDTop(firstNonStuckHeader))
                stuckHeader = firstNonStuckHeader
                firstNonStuckHeader.bringToFront()
            }
        } else if (childCount > 0) { //header is not in layout.
            val firstView = getChildAt(0)!!
            val headerView = getLastHeaderBefore(recycler, getViewAdapterPosition(firstView))
            if (headerView != null) {
                addView(headerView)
                measureChildWithMargins(headerView, 0, 0)
                val headerHeight = getDecoratedMeasuredHeight(headerView)
                // The extra header normally sits at top 0, but a following header that has not yet
                // reached the header's height pushes it up. For example, with a 100 px header and
                // the next header at top 60, it is laid out from -40 to 60.
                val headerTop =
                        if (firstNonStuckHeader != null && getDTop(firstNonStuckHeader) < headerHeight) {
                            getDTop(firstNonStuckHeader)
                        } else {
                            headerHeight
                        }
                layoutDecorated(headerView, left, headerTop - headerHeight, right, headerTop)
                stuckHeader = headerView
            }
        }
    }

    /**
     * Returns the distance actually consumed. This is negative for dy < 0 and can be smaller in
     * size than dy at either end of the list, which tells RecyclerView an edge was hit.
     */
    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State?): Int {

        if (childCount == 0) {
            return 0
        }
        recycler!!
        state!!
        val left = paddingLeft
        val right = width - paddingRight
        var delta = 0
        if (dy < 0) {
            // Scroll back. Fill the gap that has appeared on top.
            var firstView: View?

            var lastViewToConsider = childCount - if (stuckHeader == null) 0 else 1
            if (lastViewToConsider > 0) {
                while (delta > dy) {
                    firstView = getChildAt(0)!!
                    // Each step shifts by the smaller of the remaining distance and the gap above
                    // the first view. With dy = -50 and the first top at -30, the shift is 30 and
                    // delta is -30; an earlier item is then placed above, and the next step covers
                    // the remaining 20.
                    var shiftY = min(delta - dy, max(-getDTop(firstView), 0))
                    delta += -shiftY
                    for (i in 0..lastViewToConsider - 1) {
                        getChildAt(i)?.offsetTopAndBottom(shiftY)
                    }
                    // Stops when no earlier item exists or when dy is consumed; otherwise one
                    // earlier item is added with its bottom at the first view's top.
                    if (firstPosition <= 0 || delta <= dy) {
                        break
                    }
                    --firstPosition
                    val newView = recycler.getViewForPosition(firstPosition)!!
                    addView(newView, 0)
                    measureChildWithMargins(newView, 0, 0)
                    val viewBottom = getDTop(firstView)
                    val height = getDecoratedMeasuredHeight(newView)
                    layoutDecorated(newView, left, viewBottom - height, right, viewBottom)
                    lastViewToConsider++
                }
            }

            // After scrolling back, the pinned header is reconciled. With none pinned, the header
            // before the first item is added. With no visible header, the pinned one is snapped to
            // 0. Otherwise the adapter positions of the pinned header and the first visible header
            // are compared.
            val markedViewForRemove = stuckHeader
            val nonStuckHeader = findFirstNonStuckHeader()

            if (markedViewForRemove == null) {

                firstView = getChildAt(0)!!
                val headerView = getLastHeaderBefore(recycler, getViewAdapterPosition(firstView!!))
                if (headerView != null) {
                    addView(headerView)
                    measureChildWithMargins(headerView, 0, 0)
                    val headerHeight = getDecoratedMeasuredHeight(headerView)
                    val headerTop =
                            if (nonStuckHeader != null && getDTop(nonStuckHeader) < headerHeight) {
                                getDTop(nonStuckHeader)
                            } else {
                                headerHeight
                            }
                    layoutDecorated(
                            headerView, left, headerTop - headerHeight, right, headerTop)
                    stuckHeader = headerView
                }

            } else if (nonStuckHeader == null) {
                // top of layout
                markedViewForRemove.offsetTopAndBottom(-getDTop(markedViewForRemove))

            } else {
                val rmvAdapterPosition = getViewAdapterPosition(markedViewForRemove)
                val nonStuckAdapterPosition = getViewAdapterPosition(nonStuckHeader)

                // The pinned view and the first visible header hold the same adapter position. If
                // that header is above the top, the pinned one stays at 0. Otherwise the visible
                // header has come into view, and the pinned last child is removed.
                if (rmvAdapterPosition == nonStuckAdapterPosition) {
                    //push up currently stuck header
                    if (getDTop(nonStuckHeader) < 0) {
                        markedViewForRemove.offsetTopAndBottom(-getDTop(markedViewForRemove))

                    } else {
                        //there is new header above stuck header. Marked for removal stuck view because we need to invalidate it.
                        removeAndRecycleViewAt(childCount - 1, recycler)
                        stuckHeader = null
                    }
                } else if (rmvAdapterPosition < nonStuckAdapterPosition) {
                    //if header for remove above new stuck header. Place it to top or push up if there is not enough space.
                    firstView = markedViewForRemove!!
                    // The pinned header comes earlier in the adapter than the visible one. It is
                    // pushed up so its bottom meets the next header's top, or placed at 0 if there
                    // is room. For example, with height 100 and the next top at 70, it moves to
                    // -30.
                    val headerHeight = getDBottom(firstView) - getDTop(firstView)
                    if (getDTop(nonStuckHeader) < headerHeight) {
                        markedViewForRemove
                                .offsetTopAndBottom(
                                        getDTop(nonStuckHeader) - headerHeight - getDTop(markedViewForRemove))
                    } else {
                        markedViewForRemove!!.offsetTopAndBottom(-getDTop(markedViewForRemove))
                    }
                } else {
                    //if marked for remove header was under current stuck header, replace it with previous header
                    removeAndRecycleViewAt(childCount - 1, recycler)
                    // The pinned header comes after the visible one. After it is removed, the
                    // header preceding the first item is pinned with the same push-up rule as in
                    // layout.
                    stuckHeader = null

                    firstView = getChildAt(0)!!
                    val headerView = getLastHeaderBefore(recycler,
                            getViewAdapterPosition(firstView!!))
                    if (headerView != null) {
                        addView(headerView)
                        measureChildWithMargins(headerView, 0, 0)
                        val headerHeight = getDecoratedMeasuredHeight(headerView)
                        val headerTop =
                                if (getDTop(nonStuckHeader) < headerHeight) {
                                    getDTop(nonStuckHeader)
                                } else {
                                    headerHeight
                                }
                        layoutDecorated(
                                headerView, left, headerTop - headerHeight, right, headerTop)
                        stuckHeader = headerView
                    }
                }
            }
            // Scroll forwards
        } else if (dy > 0) {
            val height = height

            var lastViewToConsider = childCount - if (stuckHeader == null) 0 else 1
            if (lastViewToConsider > 0) {
                while (delta < dy) {

                    // Add new items.
                    val lastView = getChildAt(lastViewToConsider - 1)!!
                    // for inner consistency we need to scroll screen only if there is enough items below
                    val shiftY = -min(dy - delta, Math.max(getDBottom(lastView) - height, 0))
                    delta += -shiftY
                    for (i in 0..lastViewToConsider - 1) {
                        getChildAt(i)?.offsetTopAndBottom(shiftY)
                    }
                    val currentLp = lastView.layoutParams as RecyclerView.LayoutParams
                    // The next index comes from the last item's adapter position, not from a child
                    // count.
                    val nextItemIndex = currentLp.viewAdapterPosition + 1

                    // Stops once dy is consumed or the adapter has no more items; delta then stays
                    // below dy.
                    if (delta >= dy || state.itemCount <= nextItemIndex) {
                        // if delta is equal or overdraw dy value (from down side) we don't scroll.
                        break
                    }

                    val child = recycler.getViewForPosition(nextItemIndex)
                    val bottom = getDBottom(lastView)
                    // Inserted before the pinned header so the header keeps the last child slot.
                    addView(child, lastViewToConsider)
                    measureChildWithMargins(child, 0, 0)
                    layoutDecorated(child, left, bottom, right, bottom + getDecoratedMeasuredHeight(child))
                    lastViewToConsider++
                }
            }
            val markedForRemoveHeader = stuckHeader
            val upNonStuckHeader = findFirstNonStuckHeader()

            // A header that has crossed the top becomes the pinned one. The old pinned view is
            // removed from the last slot first, before bringToFront moves the new one there.
            if (upNonStuckHeader != null && getDTop(upNonStuckHeader) < 0) {
                upNonStuckHeader.offsetTopAndBottom(-getDTop(upNonStuckHeader))
                // Clear removing view only if it contains other header.
                if (markedForRemoveHeader != null && markedForRemoveHeader != upNonStuckHeader) {
                    removeAndRecycleViewAt(childCount - 1, recycler)
                }
                stuckHeader = upNonStuckHeader
                upNonStuckHeader.bringToFront()

            } else if (markedForRemoveHeader != null) {
                // Otherwise the pinned header stays at 0, or its bottom is aligned to the next
                // header's top when that header is closer than one header height.
                val markedForRemoveTop = getDTop(markedForRemoveHeader)
                var shiftY = -markedForRemoveTop
                if (upNonStuckHeader != null
                        && getDBottom(markedForRemoveHeader) - markedForRemoveTop > getDTop(upNonStuckHeader)) {
                    shiftY = getDTop(upNonStuckHeader)-getDBottom(markedForRemoveHeader)
                }
                markedForRemoveHeader.offsetTopAndBottom(shiftY)
            }
        }
        // Views shifted out of the bounds are recycled before reporting the consumed distance.
        recycleViewsOutOufBounds(recycler)
        return delta
    }

    /**
     * When focus cannot move, views are added one at a time beyond the edge in the focus
     * direction, without scrolling, until a focusable one is found. If none is found, null is
     * returned.
     */
    override fun onFocusSearchFailed(focused: View?, focusDirection: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State?): View? {
        if (childCount == 0) {
            return null
        }
        recycler!!
        state!!
        var nextFocus: View? = null

        val left = paddingLeft
        val right = width - paddingRight

        if (focusDirection == View.FOCUS_UP || focusDirection == View.FOCUS_BACKWARD) {
            while (firstPosition > 0 && scrollDistance > 0) {
                --firstPosition
                val newView = recycler.getViewForPosition(firstPosition)!!
                val firstView = getChildAt(0)!!
                val viewBottom = getDTop(firstView)
                addView(newView, 0)
                measureChildWithMargins(newView, 0, 0)
                val height = getDecoratedMeasuredHeight(newView)
                layoutDecorated(newView, left, viewBottom - height, right, viewBottom)

                if (newView.isFocusable) {
                    nextFocus = newView
                    break
                }
            }
        } else if (focusDirection == View.FOCUS_DOWN || focusDirection == View.FOCUS_FORWARD) {
            // The next adapter index is firstPosition plus the number of item children, so this
            // relies on the items being contiguous from firstPosition.
            while ((firstPosition + childCount - stuckHeaderOffset < state.itemCount) && (scrollDistance > 0)) {
                val itemChildCount = childCount - stuckHeaderOffset
                val newView = recycler.getViewForPosition(firstPosition + itemChildCount)!!
                val lastView = getChildAt(itemChildCount - 1)!!
                val viewTop = getDBottom(lastView)
                addView(newView, itemChildCount)
                measureChildWithMargins(newView, 0, 0)
                layoutDecorated(newView, left, viewTop, right, viewTop + getDecoratedMeasuredHeight(newView))
                if (newView.isFocusable) {
                    nextFocus = newView
                    break
                }
            }
        }

        return nextFocus
    }

    /**
     * All current children are removed when the adapter changes.
     */
    override fun onAdapterChanged(oldAdapter: RecyclerView.Adapter<*>?, newAdapter: RecyclerView.Adapter<*>?) {
        // In case this LayoutManager is being used with a new Adapter instance, we must assume
        // nothing about the contents of the adapter and should remove and recycle all current
        // children.
        removeAllViews()
    }

    /**
     * With no children this saves FIRST_DECORATED_TOP_NONE, so restore
     * falls back to the padding top.
     */
    override fun onSaveInstanceState(): Parcelable? {
        val view: View? = getChildAt(0)
        return State(firstPosition, if (view != null) getDTop(view) else FIRST_DECORATED_TOP_NONE)
    }

    /**
     * Only a State instance is applied. The offset is consumed by the next onLayoutChildren.
     */
    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state is State) {
            firstPosition = state.firstPosition
            firstDecoratedTop = state.decoratedTop
        }
    }

    /**
     * Deletes elements that are out of layout window.
     * Views that have focus are kept.
     */
    fun recycleViewsOutOufBounds(recycler: RecyclerView.Recycler) {
        val parentWidth = width
        val parentHeight = height

        val viewsToRemove: MutableList<Int> = mutableListOf()

        var stuckHeaderRemoved = false

        // Walks the children from the last to the first, so the collected indices are in
        // descending order. Removing them in that order keeps each remaining index valid.
        for (i in (0..childCount - 1).reversed()) {
            val view = getChildAt(i)

            // Views holding focus are never removed, even when they are fully outside the bounds.
            if (!view!!.hasFocus()) {
                // A view is out of bounds only when it lies entirely beyond one edge; partly
                // visible views stay.
                if (getDRight(view) < 0
                        || (getDLeft(view) > parentWidth
                        || (getDBottom(view) < 0)
                        || (getDTop(view) > parentHeight))) {
                    viewsToRemove.add(i)

                    // Tracked so that stuckHeader can be cleared after its view is recycled.
                    if (!stuckHeaderRemoved && view == stuckHeader) {
                        stuckHeaderRemoved = true
                    }
                }
            }
        }

        for (pos in viewsToRemove) {
            removeAndRecycleViewAt(pos, recycler)
        }
        if (stuckHeaderRemoved) {
            stuckHeader = null
        }

        // firstPosition is re-synced from child 0, which assumes child 0 is an item view and not
        // the pinned header.
        if (childCount == 0) {
            //reset top view
            firstPosition = 0
        } else {
            firstPosition = getViewAdapterPosition(getChildAt(0)!!)
        }
    }

    // Finds the first header view that is not the stuck one.
    private fun findFirstNonStuckHeader(): View? {
        // Scans children in order and returns the first that is not the pinned view and that the
        // detector accepts.
        val lastChild = childCount - 1
        for (i in 0..lastChild) {
            val child = getChildAt(i)
            val position = getViewAdapterPosition(child!!)

            //additional check for valid header position
            if (child != stuckHeader && position >= 0 && headerDetector.invoke(position)) {
                return child
            }
        }
        return null
    }

    //Finds the first significant view, ignoring currently stuck views.
    private fun findFirstNonStuckView(): View? {
        // Returns child 0, which is null when there are no children.
        if (childCount >= stuckHeaderOffset) {
            return getChildAt(0)
        } else {
            return null
        }
    }

    private fun findLastNonStuckView(): View? {
        // The last item view's index skips the pinned header. It is negative, giving null, when
        // only a header or nothing is attached.
        val i = childCount - 1 - this.stuckHeaderOffset
        if (i >= 0) {
            return getChildAt(i)
        } else {
            return null
        }
    }

    /**
     * Shifts every item view but leaves the pinned header in place.
     */
    private fun offsetChildrenVerticalWithoutStuckHeader(offset: Int) {
        val lastChildIndex = childCount - 1 - stuckHeaderOffset
        for (i in 0..lastChildIndex) {
            getChildAt(i).offsetTopAndBottom(offset)
        }
    }

    /**
     * Scans backward from start - 1 to 0 and returns a new view for the first header found. With
     * start 0, the range is empty, and null is returned.
     */
    private fun getLastHeaderBefore(recycler: RecyclerView.Recycler, start: Int): View? {
        for (i in (start - 1).downTo(0)) {
            if (headerDetector.invoke(i)) {
                return recycler.getViewForPosition(i)
            }
        }
        return null
    }

    private fun getViewAdapterPosition(view: View): Int {
        // Adapter position of a bound view, read from its layout params.
        return (view.layoutParams as RecyclerView.LayoutParams).viewAdapterPosition
    }

    private fun getDTop(view: View): Int {
        return getDecoratedTop(view)
    }

    private fun getDBottom(view: View): Int {
        return getDecoratedBottom(view)
    }

    private fun getDLeft(view: View): Int {
        return getDecoratedLeft(view)
    }

    private fun getDRight(view: View): Int {
        return getDecoratedRight(view)
    }

    /**
     * Holds the first adapter position and its top offset for instance state. Both ints are
     * written and read in the same order.
     */
    class State : Parcelable {

        var firstPosition: Int = 0
        var decoratedTop: Int = 0

        constructor()

        constructor(firstPosition: Int, decoratedTop: Int) {
            this.firstPosition = firstPosition
            this.decoratedTop = decoratedTop
        }

        /**
         * A null parcel leaves both fields at 0.
         */
        constructor(parcel: Parcel?) {
            parcel?.let {
                firstPosition = it.readInt()
                decoratedTop = it.readInt()
            }
        }

        override fun writeToParcel(parcel: Parcel?, flags: Int) {
            parcel?.apply {
                writeInt(firstPosition)
                writeInt(decoratedTop)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<State> {
                override fun createFromParcel(parcel: Parcel): State {
                    return State(parcel)
                }

                // Required by Parcelable.Creator; it returns an array of nulls of the requested
                // size.
                override fun newArray(size: Int): Array<State?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
