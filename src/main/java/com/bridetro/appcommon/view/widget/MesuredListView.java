/*
 * Makes a ListView take its height from its rows when the height is not fixed. onMeasure lets
 * ListView measure first, then, for wrap or unbounded height, builds and measures the adapter rows
 * itself and sums their heights plus dividers; an exact height keeps ListView's own result.
 */
package com.bridetro.appcommon.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

public class MesuredListView extends ListView {

    private final static int MAX_SIZE = 99; // upper bound on the number of rows measured

    public MesuredListView(Context context, AttributeSet xml) {
        super(context, xml);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int mode = MeasureSpec.getMode(heightMeasureSpec);
        int size = MeasureSpec.getSize(heightMeasureSpec);
        int height;

        // Covers both AT_MOST and UNSPECIFIED; an empty or missing adapter leaves the total at 0.
        if (mode != MeasureSpec.EXACTLY) { //wrap_content

            int totalHeight = 0;

            ListAdapter adapter = getAdapter();
            if (adapter != null && !adapter.isEmpty()) {
                int count = 0;
                for (int i = 0; i < adapter.getCount(); i ++) {
                    if (count >= MAX_SIZE) {
                        break;
                    }
                    // Rows are built fresh with no convertView, and the loop stops once MAX_SIZE
                    // rows have been measured.
                    View view = adapter.getView(count, null, this);
                    if (view instanceof ViewGroup) {
                        view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.WRAP_CONTENT, AbsListView.LayoutParams.WRAP_CONTENT));
                    }
                    view.measure(widthMeasureSpec, heightMeasureSpec);
                    totalHeight += view.getMeasuredHeight();
                    count ++;
                }
                // One divider is added per measured row: three 40 px rows with a 2 px divider give
                // 120 + 6 = 126.
                totalHeight += getDividerHeight() * count;
            }
            if (mode == MeasureSpec.AT_MOST) {
                // Under AT_MOST the sum is capped at the offered size: with a 100 px limit, 126
                // becomes 100, while UNSPECIFIED keeps the full 126.
                if (totalHeight > size) {
                    height = size;
                } else {
                    height = totalHeight;
                }
            } else {
                height = totalHeight;
            }
        } else {
            height = getMeasuredHeight();
        }
        setMeasuredDimension(getMeasuredWidth(), height);
    }
}
