/*
 * Extends the support library's pager title strip, giving its previous, current and next labels
 * typefaces from FontTypefaces and letting callers attach click handlers to the two side labels.
 */
package android.support.v4.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.bridetro.appcommon.manager.FontTypefaces

open class PagerClickMoveTitleStrip : PagerTitleStrip {
    val typefaces = FontTypefaces.getInstance()

    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        mPrevText.typeface = typefaces?.enRegular
        mCurrText.typeface = typefaces?.enRegular
        mNextText.typeface = typefaces?.enRegular
    }

    fun setOnPrevNextClickListener(prev:(v: View?)->Unit, next:(v: View?)->Unit) {
        mPrevText.setOnClickListener(prev)
        mNextText.setOnClickListener(next)
    }

    /**
     * Swaps in the ja faces, bold for the current label, replacing the enRegular faces the
     * constructor set on all three.
     */
    fun changeJaTypeface() {
        mPrevText.typeface = typefaces?.jaRegular
        mCurrText.typeface = typefaces?.jaBold
        mNextText.typeface = typefaces?.jaRegular
    }
}
