/*
 * Binds a Shop to the store detail layout. setShop, which setVariable also reaches with id 2,
 * stores the shop, marks flag 0x1 dirty and schedules a rebind, while the constructor's
 * invalidateAll marks flag 0x2. executeBindings then takes and clears the flags, reads the access,
 * name and fax strings from the current shop when either flag is set, and writes them into three
 * text views through TextViewBindingAdapter. The other views are only resolved once, in the
 * constructor.
 */
package jp.co.dorbetia.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;

import com.bridetro.appcommon.model.entity.list.Shop;
import com.bridetro.appcommon.view.FontTextView;
import com.google.android.gms.maps.MapView;

import jp.co.dorbetia.R;

public class FragmentStoreDetailBindingImpl extends FragmentStoreDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.back, 4);
        sViewsWithIds.put(R.id.share, 5);
        sViewsWithIds.put(R.id.contentLayout, 6);
        sViewsWithIds.put(R.id.mapView, 7);
        sViewsWithIds.put(R.id.addressIcon, 8);
        sViewsWithIds.put(R.id.shopUrl, 9);
        sViewsWithIds.put(R.id.telephone, 10);
        sViewsWithIds.put(R.id.telephoneIcon, 11);
        sViewsWithIds.put(R.id.businessHour, 12);
        sViewsWithIds.put(R.id.accessRouteRow, 13);
        sViewsWithIds.put(R.id.accessRoute, 14);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public FragmentStoreDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Fifteen slots, 0 through 14, matching the highest index, 14, in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentStoreDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (FontTextView) bindings[14]
            , (TableRow) bindings[13]
            , (FontTextView) bindings[2]
            , (ImageView) bindings[8]
            , (ImageView) bindings[4]
            , (FontTextView) bindings[12]
            , (LinearLayout) bindings[6]
            , (FontTextView) bindings[3]
            , (MapView) bindings[7]
            , (ImageView) bindings[5]
            , (FontTextView) bindings[1]
            , (FontTextView) bindings[9]
            , (FontTextView) bindings[10]
            , (ImageView) bindings[11]
            );
        // Only the three shop-bound text views and the root have their tags cleared. Views that
        // are merely referenced, such as the map, keep their tags.
        this.address.setTag(null);
        this.fax.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.shopName.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first pass fills the texts even if setShop is never
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets flag 1 (0x2) rather than flag 0, so a full refresh is recorded apart from a
                // shop change. Both bits still fall inside the 0x3 mask that executeBindings
                // tests.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setShop(@Nullable Shop Shop) {
        // The field is written outside the lock, and only the flag update is synchronised.
        this.mShop = Shop;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Property id 2 is the same id that setVariable routes to this method, so observers of the
        // shop property are told it changed.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 2 is handled. For example, setVariable(2, shop) calls setShop and returns true,
        // while any other id returns false and stores nothing.
        if (2 == variableId) {
            setShop((Shop) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false in every case, because no observable field is registered, so a field
        // change never marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and then zeroed under the lock. A setShop arriving during this
            // pass therefore sets a fresh bit and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String shopAccess = null;
        java.lang.String shopName = null;
        java.lang.String shopFax = null;
        // Read once, so the whole pass uses one shop reference even if setShop runs meanwhile.
        Shop shop = mShop;

        // Example: after construction and one setShop the flags are 0x2 | 0x1 = 0x3. Since 0x3 &
        // 0x3 is non-zero, the shop is read; with flags of 0 nothing is read or written.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null shop leaves all three strings null, so the views receive null text and
                // lose whatever an earlier shop showed.
                if (shop != null) {
                    // read shop.access
                    shopAccess = shop.getAccess();
                    // read shop.name
                    shopName = shop.getName();
                    // read shop.fax
                    shopFax = shop.getFax();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // TextViewBindingAdapter skips the view update when the new text equals the current
            // text.
            TextViewBindingAdapter.setText(this.address, shopAccess);
            TextViewBindingAdapter.setText(this.fax, shopFax);
            TextViewBindingAdapter.setText(this.shopName, shopName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): shop
        flag 1 (0x2L): null
    flag mapping end*/
}
