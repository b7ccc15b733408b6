/*
 * Declares the membership screen's binding: public final fields for the views that screen code
 * reads or writes, plus the MembershipDto that the subclass binds into those views. The
 * constructor takes every view produced by the layout mapping, in a fixed order, and keeps the
 * ones exposed as fields. setDto is left to the subclass, which stores the dto in mDto and
 * schedules a rebind. getDto just returns whatever was last set.
 */
package jp.co.dorbetia.app.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import com.bridetro.appcommon.view.FontButton;
import com.bridetro.appcommon.view.FontEditTextView;
import com.bridetro.appcommon.view.FontTextView;
import com.bridetro.appcommon.view.dto.MembershipDto;

public abstract class FragmentMembershipBinding extends ViewDataBinding {
    @NonNull
    public final ImageView barcodeView;
    @NonNull
    public final FontEditTextView emailInput;
    @NonNull
    public final FontTextView forgetPassword;
    @NonNull
    public final View hairlineAboveLoginLayout;
    @NonNull
    public final FontButton loginButton;
    @NonNull
    public final LinearLayout loginLayout;
    @NonNull
    public final FontTextView memberCode;
    @NonNull
    public final FontTextView nameView;
    @NonNull
    public final FontEditTextView passwordInput;
    @NonNull
    public final FontTextView pointView;
    @NonNull
    public final FontTextView possibleMemberInfoText;
    @NonNull
    public final FontTextView possibleMemberInfoView;
    @NonNull
    public final LinearLayout possiblePointLayout;
    @NonNull
    public final FontTextView possiblePointView;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final LinearLayout provisionalNoticeLayout;
    @NonNull
    public final FontButton registrationButton;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final FontTextView validView;
    /**
     * Last dto given to setDto; it is null until one is set and can be set back to null.
     */
    protected MembershipDto mDto;

    /**
     * The parameter order must match the cast order in the subclass constructor, which takes each
     * view from its own slot of the mapped array. Swapping two parameters of the same type, such
     * as two FontTextViews or two LinearLayouts, would still compile but would bind the wrong
     * view.
     */
    protected FragmentMembershipBinding(Object bindingComponent, View root, int localFieldCount
        , LinearLayout barcodeLayout
        , ImageView barcodeView
        , FontTextView descriptionView
        , FontEditTextView emailInput
        , FontTextView forgetPassword
        , View hairlineAboveLoginLayout
        , FontButton loginButton
        , LinearLayout loginLayout
        , FontTextView memberCode
        , FontTextView nameView
        , FontTextView numberLabel
        , FontEditTextView passwordInput
        , LinearLayout pointLayout
        , FontTextView pointView
        , LinearLayout possibleMemberInfoLayout
        , FontTextView possibleMemberInfoText
        , FontTextView possibleMemberInfoView
        , FontTextView possiblePointLabel
        , LinearLayout possiblePointLayout
        , FontTextView possiblePointView
        , ProgressBar progressBar
        , LinearLayout provisionalNoticeLayout
        , FontButton registrationButton
        , ScrollView scrollView
        , FontTextView validView) {
        super(bindingComponent, root, localFieldCount);
        this.barcodeView = barcodeView;
        this.emailInput = emailInput;
        this.forgetPassword = forgetPassword;
        this.hairlineAboveLoginLayout = hairlineAboveLoginLayout;
        this.loginButton = loginButton;
        this.loginLayout = loginLayout;
        this.memberCode = memberCode;
        this.nameView = nameView;
        this.passwordInput = passwordInput;
        this.pointView = pointView;
        this.possibleMemberInfoText = possibleMemberInfoText;
        this.possibleMemberInfoView = possibleMemberInfoView;
        this.possiblePointLayout = possiblePointLayout;
        this.possiblePointView = possiblePointView;
        this.progressBar = progressBar;
        this.provisionalNoticeLayout = provisionalNoticeLayout;
        this.registrationButton = registrationButton;
        this.scrollView = scrollView;
        this.validView = validView;
    }
    /**
     * The subclass stores the value in mDto, marks the dto bit dirty, notifies property listeners
     * and schedules a rebind, so the views refresh on the next pass.
     */
    public abstract void setDto(@Nullable MembershipDto dto);

    /**
     * Returns the stored field as is; it is null before setDto is first called.
     */
    @Nullable
    public MembershipDto getDto() {
        return mDto;
    }
}
