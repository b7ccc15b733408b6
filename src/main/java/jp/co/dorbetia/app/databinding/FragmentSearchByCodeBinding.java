/*
 * Gives screen code direct access to the product-code search screen: the camera button, the
 * product code input and its note, the next button, a location permission row with its icon and
 * text, the scroll view and the toolbar. The subclass finds these views in the inflated layout and
 * passes them in a fixed parameter order. This class stores each one after the base class has
 * taken the root and the field count.
 */
package jp.co.dorbetia.app.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bridetro.appcommon.view.FontTextView;
import com.bridetro.appcommon.view.SelectionChangeListenableFontEditText;
import com.bridetro.appcommon.view.widget.CenterTitleToolBar;

public abstract class FragmentSearchByCodeBinding extends ViewDataBinding {
    @NonNull
    public final Button launchCamera;
    @NonNull
    public final ImageView locationPermissionCheckIcon;
    @NonNull
    public final LinearLayout locationPermissionStatus;
    @NonNull
    public final TextView locationPermissionText;
    @NonNull
    public final Button nextButton;
    /**
     * Typed as SelectionChangeListenableFontEditText instead of a plain TextView, so callers can
     * reach its own methods without a cast.
     */
    @NonNull
    public final SelectionChangeListenableFontEditText productCodeInput;
    @NonNull
    public final FontTextView productCodeNote;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final CenterTitleToolBar toolbar;

    /**
     * The order of the view parameters must match the casts in the subclass constructor. It
     * contains two Buttons, so swapping launchCamera and nextButton would still compile but would
     * bind each to the other's view.
     */
    protected FragmentSearchByCodeBinding(Object bindingComponent, View root, int localFieldCount,
                                          Button launchCamera, ImageView locationPermissionCheckIcon,
                                          LinearLayout locationPermissionStatus, TextView locationPermissionText,
                                          Button nextButton, SelectionChangeListenableFontEditText productCodeInput,
                                          FontTextView productCodeNote, ScrollView scrollView,
                                          CenterTitleToolBar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.launchCamera = launchCamera;
        this.locationPermissionCheckIcon = locationPermissionCheckIcon;
        this.locationPermissionStatus = locationPermissionStatus;
        this.locationPermissionText = locationPermissionText;
        this.nextButton = nextButton;
        this.productCodeInput = productCodeInput;
        this.productCodeNote = productCodeNote;
        this.scrollView = scrollView;
        this.toolbar = toolbar;
    }
}
