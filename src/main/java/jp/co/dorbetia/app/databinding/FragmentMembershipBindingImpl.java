/*
 * Binds a MembershipDto into the membership screen. The constructor maps the layout into 26 slots:
 * slot 0 is the root FrameLayout, slots 1 to 7 are the text views the dto feeds, and the id table
 * covers slots 8 to 25. setDto stores the dto, sets dirty bit 0x1 and schedules a rebind, while
 * invalidateAll sets bit 0x2. executeBindings later takes and clears the flags under the object's
 * lock and reads the dto once. It then works out each view's text and visibility and applies them
 * only when either bit was set.
 */
package jp.co.dorbetia.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.bridetro.appcommon.view.ViewHelper;
import com.bridetro.appcommon.view.dto.MembershipDto;
import com.bridetro.appcommon.view.util.BindingUtil;

import jp.co.dorbetia.R;

public class FragmentMembershipBindingImpl extends FragmentMembershipBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 7 are not listed here because those views are found by their binding tags,
        // not by id. Each index here must match the cast at the same slot in the private
        // constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scroll_view, 8);
        sViewsWithIds.put(R.id.point_layout, 9);
        sViewsWithIds.put(R.id.provisional_notice_layout, 10);
        sViewsWithIds.put(R.id.registration_button, 11);
        sViewsWithIds.put(R.id.possible_point_layout, 12);
        sViewsWithIds.put(R.id.possible_point_label, 13);
        sViewsWithIds.put(R.id.possible_member_info_layout, 14);
        sViewsWithIds.put(R.id.barcode_layout, 15);
        sViewsWithIds.put(R.id.barcode_view, 16);
        sViewsWithIds.put(R.id.number_label, 17);
        sViewsWithIds.put(R.id.description_view, 18);
        sViewsWithIds.put(R.id.hairline_above_login_layout, 19);
        sViewsWithIds.put(R.id.login_layout, 20);
        sViewsWithIds.put(R.id.email_input, 21);
        sViewsWithIds.put(R.id.password_input, 22);
        sViewsWithIds.put(R.id.login_button, 23);
        sViewsWithIds.put(R.id.forget_password, 24);
        sViewsWithIds.put(R.id.progress_bar, 25);
    }
    /**
     * Bit 0x1 means the dto changed and 0x2 means a full refresh was requested; starting at -1
     * sets every bit, so hasPendingBindings is true from the start.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentMembershipBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private FragmentMembershipBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (com.bridetro.appcommon.view.FontTextView) bindings[18]
            , (com.bridetro.appcommon.view.FontEditTextView) bindings[21]
            , (com.bridetro.appcommon.view.FontTextView) bindings[24]
            , (android.view.View) bindings[19]
            , (com.bridetro.appcommon.view.FontButton) bindings[23]
            , (android.widget.LinearLayout) bindings[20]
            , (com.bridetro.appcommon.view.FontTextView) bindings[7]
            , (com.bridetro.appcommon.view.FontTextView) bindings[1]
            , (com.bridetro.appcommon.view.FontTextView) bindings[17]
            , (com.bridetro.appcommon.view.FontEditTextView) bindings[22]
            , (android.widget.LinearLayout) bindings[9]
            , (com.bridetro.appcommon.view.FontTextView) bindings[2]
            , (android.widget.LinearLayout) bindings[14]
            , (com.bridetro.appcommon.view.FontTextView) bindings[5]
            , (com.bridetro.appcommon.view.FontTextView) bindings[6]
            , (com.bridetro.appcommon.view.FontTextView) bindings[13]
            , (android.widget.LinearLayout) bindings[12]
            , (com.bridetro.appcommon.view.FontTextView) bindings[3]
            , (android.widget.ProgressBar) bindings[25]
            , (android.widget.LinearLayout) bindings[10]
            , (com.bridetro.appcommon.view.FontButton) bindings[11]
            , (android.widget.ScrollView) bindings[8]
            , (com.bridetro.appcommon.view.FontTextView) bindings[4]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the binding tags on the seven dto-driven views, which mapping used to fill slots
        // 1 to 7.
        this.memberCode.setTag(null);
        this.nameView.setTag(null);
        this.pointView.setTag(null);
        this.possibleMemberInfoText.setTag(null);
        this.possibleMemberInfoView.setTag(null);
        this.possiblePointView.setTag(null);
        this.validView.setTag(null);
        setRootTag(root);
        // Sets bit 0x2 and schedules the first pass, so the views receive text worked out from a
        // null dto even before one is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags instead of OR-ing them, so a pending 0x1 is dropped. Nothing
                // is lost, because executeBindings treats both bits the same through its 0x3 mask.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only id 3, the dto, belongs to this layout. Any other id leaves the binding unchanged
        // and returns false, so the caller sees it was not accepted. A value that is not a
        // MembershipDto fails the cast with ClassCastException.
        boolean variableSet = true;
        // 3 is the id of the dto variable
        if (3 == variableId) {
            setDto((MembershipDto) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setDto(@Nullable MembershipDto dto) {
        // The dto is stored before its flag is set, and executeBindings reads mDto only after it
        // has taken the flags. notifyPropertyChanged(3) tells callbacks registered on this binding
        // that the dto property changed.
        this.mDto = dto;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setDto that arrives during this pass
            // sets a new bit and gets its own later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reading mDto once into a local keeps every view consistent with a single dto, even if
        // setDto replaces the field mid-pass.
        MembershipDto dto = mDto;
        Integer dtoPoint = null;
        String nameText = null;
        // 0 is View.VISIBLE, so the rank line stays visible unless the last stage turns out to be
        // null.
        int possibleMemberInfoTextVisibility = 0;
        String memberCodeText;
        String memberRankText;
        String possiblePointText;
        String pointRateText;
        int pointRateVisibility;
        int validVisibility;
        String validText;

        // A dto change (0x1) and a forced refresh (0x2) both recompute every value, so they take
        // the same path.
        if ((dirtyFlags & 0x3L) != 0) {
            Integer dtoPointRate = null;
            String dtoValid = null;
            String dtoName = null;
            String dtoBarcodeNumber = null;
            String dtoLastStage = null;
            // With a null dto every value stays null: the rate, validity and rank views are
            // hidden, and null is passed in for the name, points and member code. For example, a
            // dto with a null pointRate but a set valid and lastStage hides possibleMemberInfoView
            // and keeps validView and possibleMemberInfoText visible.
            if (dto != null) {
                dtoPoint = dto.getPoint();
                dtoPointRate = dto.getPointRate();
                dtoValid = dto.getValid();
                dtoName = dto.getName();
                dtoBarcodeNumber = dto.getBarcodeNumber();
                dtoLastStage = dto.getLastStage();
            }
            String formattedPoint = ViewHelper.formatNotNull(dtoPoint);
            String formattedPointRate = ViewHelper.formatNotNull(dtoPointRate);
            boolean hasPointRate = dtoPointRate != null;
            boolean hasValid = dtoValid != null;
            String formattedValid = ViewHelper.formatDate(dtoValid);
            // Each string comes from a format resource, looked up through the resources of the
            // view that shows it, with the raw or formatted value as its only argument.
            nameText = nameView.getResources().getString(R.string.member_name, dtoName);
            memberCodeText = ViewHelper.formatBarcodeNumber(dtoBarcodeNumber);
            memberRankText = possibleMemberInfoText.getResources().getString(R.string.member_rank, dtoLastStage);
            boolean hasLastStage = dtoLastStage != null;
            // Records in the local copy which way each null check went: 0x80 or 0x40 for the point
            // rate, 0x8 or 0x4 for validity, and 0x20 or 0x10 for the last stage.
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= hasPointRate ? 0x80L : 0x40L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= hasValid ? 0x8L : 0x4L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= hasLastStage ? 0x20L : 0x10L;
            }
            possiblePointText = possiblePointView.getResources().getString(R.string.possible_point, formattedPoint);
            pointRateText = possibleMemberInfoView.getResources().getString(R.string.point_rate, formattedPointRate);
            // Visibility depends only on presence, so a rate of 0 still shows the view.
            pointRateVisibility = hasPointRate ? View.VISIBLE : View.GONE;
            validVisibility = hasValid ? View.VISIBLE : View.GONE;
            validText = validView.getResources().getString(R.string.valid, formattedValid);
            if (!hasLastStage) {
                possibleMemberInfoTextVisibility = View.GONE;
            }
        } else {
            // These defaults only satisfy definite assignment and are never applied, because the
            // apply step below checks the same 0x3 mask and dirtyFlags only gains bits inside the
            // branch above.
            memberCodeText = null;
            memberRankText = null;
            validText = null;
            possiblePointText = null;
            pointRateText = null;
            pointRateVisibility = 0;
            validVisibility = 0;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.memberCode, memberCodeText);
            TextViewBindingAdapter.setText(this.nameView, nameText);
            // The point view gets the raw Integer, which may be null, and passes it to
            // BindingUtil.flipAnimation instead of setting formatted text.
            BindingUtil.flipAnimation(this.pointView, dtoPoint);
            TextViewBindingAdapter.setText(this.possibleMemberInfoText, memberRankText);
            // Visibility is set together with the text for the rank, rate and validity views, so a
            // view hidden for one dto appears again when a later dto supplies the value.
            this.possibleMemberInfoText.setVisibility(possibleMemberInfoTextVisibility);
            this.possibleMemberInfoView.setVisibility(pointRateVisibility);
            this.possibleMemberInfoView.setText(pointRateText);
            this.possiblePointView.setText(possiblePointText);
            TextViewBindingAdapter.setText(this.validView, validText);
            this.validView.setVisibility(validVisibility);
        }
    }
}
