package com.bridetro.appcommon.view

import android.content.Context
import android.util.AttributeSet
import com.bridetro.appcommon.view.item_detail.MeasurableViewPager

/**
 * The name the item-detail layout uses for MeasurableViewPager: its height follows its tallest page.
 */
class FlexibleHeightViewPager(context: Context, attrs: AttributeSet?) : MeasurableViewPager(context, attrs)
