/*
 * Holds the search result list screen's views for direct use: a RecyclerView, a
 * SwipeRefreshLayout, a progress bar, and two MessageAndReloadButtonView instances for the empty
 * and error states. A subclass passes the views it finds to the protected constructor, which hands
 * the root to the binding base class and stores each view in a final field.
 */
package jp.co.dorbetia.app.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import jp.co.dorbetia.app.view.MessageAndReloadButtonView;

public abstract class FragmentSearchResultListBinding extends ViewDataBinding {
    @NonNull
    public final MessageAndReloadButtonView emptyMessage;
    @NonNull
    public final MessageAndReloadButtonView errorMessage;
    @NonNull
    public final ProgressBar loading;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    /**
     * The two MessageAndReloadButtonView parameters share a type, so their order alone decides
     * which one becomes emptyMessage and which becomes errorMessage.
     */
    protected FragmentSearchResultListBinding(Object bindingComponent, View root, int localFieldCount,
                                              MessageAndReloadButtonView emptyMessage,
                                              MessageAndReloadButtonView errorMessage, ProgressBar loading,
                                              RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout) {
        super(bindingComponent, root, localFieldCount);
        this.emptyMessage = emptyMessage;
        this.errorMessage = errorMessage;
        this.loading = loading;
        this.recyclerView = recyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }
}
