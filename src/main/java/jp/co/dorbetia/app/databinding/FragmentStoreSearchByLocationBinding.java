/*
 * Base binding for the store-by-location search screen. It holds the map, the result list, the
 * search box and the centered-title toolbar, which a subclass resolves from its layout and passes
 * to the protected constructor.
 */
package jp.co.dorbetia.app.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bridetro.appcommon.view.widget.CenterTitleToolBar;
import com.google.android.gms.maps.MapView;

import jp.co.dorbetia.app.view.SearchBox;

public abstract class FragmentStoreSearchByLocationBinding extends ViewDataBinding {
    public final MapView mapView;
    public final RecyclerView recyclerView;
    public final SearchBox searchBox;
    public final CenterTitleToolBar toolbar;

    /**
     * Assigns each view after ViewDataBinding is initialised. The shown subclass passes 0 as
     * _localFieldCount.
     */
    protected FragmentStoreSearchByLocationBinding(Object _bindingComponent, View _root, int _localFieldCount
        , MapView mapView
        , RecyclerView recyclerView
        , SearchBox searchBox
        , CenterTitleToolBar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mapView = mapView;
        this.recyclerView = recyclerView;
        this.searchBox = searchBox;
        this.toolbar = toolbar;
    }
}
