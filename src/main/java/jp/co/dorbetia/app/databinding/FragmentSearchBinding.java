/*
 * Exposes the search screen's toolbar, search box, scroll container and the category,
 * current-location and area text views as public final fields, which screen code uses directly. A
 * subclass finds the views and passes them in. This class only stores them, after handing the root
 * to the binding base class.
 */
package jp.co.dorbetia.app.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.view.View;

import com.bridetro.appcommon.view.FontTextView;
import com.bridetro.appcommon.view.widget.CenterTitleToolBar;

import jp.co.dorbetia.app.view.SearchBox;

public abstract class FragmentSearchBinding extends ViewDataBinding {
    @NonNull
    public final NestedScrollView scrollLayout;
    @NonNull
    public final SearchBox searchBox;
    @NonNull
    public final FontTextView searchByArea;
    @NonNull
    public final FontTextView searchByCurrentLocation;
    @NonNull
    public final FontTextView searchCategory;
    @NonNull
    public final CenterTitleToolBar toolbar;

    /**
     * The parameters follow the field order, not the layout order. The subclass casts each mapped
     * slot to match this order, and three of them are FontTextViews, so swapping those would still
     * compile.
     */
    protected FragmentSearchBinding(Object bindingComponent, View root, int localFieldCount,
                                    NestedScrollView scrollLayout, SearchBox searchBox, FontTextView searchByArea,
                                    FontTextView searchByCurrentLocation, FontTextView searchCategory,
                                    CenterTitleToolBar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.scrollLayout = scrollLayout;
        this.searchBox = searchBox;
        this.searchByArea = searchByArea;
        this.searchByCurrentLocation = searchByCurrentLocation;
        this.searchCategory = searchCategory;
        this.toolbar = toolbar;
    }
}
