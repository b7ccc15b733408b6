package jp.co.dorbetia.app.databinding;

import android.databinding.ViewDataBinding;
import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.bridetro.appcommon.view.FontTextView;
import com.bridetro.appcommon.view.widget.CenterTitleToolBar;

/**
 * Declares the settings screen's binding type. It exposes the screen's views as public final
 * fields, so callers reach them without lookups by id: the login form and button, the register
 * area with the name view, text rows for account, points, policy and inquiry actions, the app
 * version text, the toolbar and the root layout. The constructor copies each view parameter that
 * has a field of the same name, and since the fields are final they are fixed once construction
 * ends.
 */
public abstract class ActivitySettingBinding extends ViewDataBinding {
  public final FontTextView appPolicy;

  public final FontTextView appVersion;

  public final FontTextView inquiry;

  public final Button loginButton;

  public final LinearLayout loginForm;

  public final FontTextView logoutView;

  public final FontTextView mailSetting;

  public final FontTextView memberUpdate;

  public final FontTextView nameView;

  public final FontTextView onlineStoreInquiry;

  public final FontTextView passwordUpdate;

  public final FontTextView pointRule;

  public final FontTextView pointServiceAbout;

  public final FontTextView privacyPolicy;

  public final FontTextView question;

  public final LinearLayout registerLayout;

  public final LinearLayout rootLayout;

  public final CenterTitleToolBar toolbar;

  public final FontTextView withdrawal;

  /**
   * Arguments come in alphabetical order of name, not in layout order, so each caller must match
   * views to parameters by position. Swapping two FontTextView arguments would still compile but
   * would wire the wrong rows to the wrong fields.
   */
  protected ActivitySettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, FontTextView appPolicy, FontTextView appVersion, FontTextView inquiry,
      Button loginButton, LinearLayout loginForm, FontTextView logoutView, FontTextView mailSetting,
      FontTextView memberUpdate, FontTextView nameView, FontTextView onlineStoreInquiry,
      FontTextView passwordUpdate, FontTextView pointRule, FontTextView pointServiceAbout,
      FontTextView privacyPolicy, FontTextView question, LinearLayout registerLayout,
      LinearLayout rootLayout, CenterTitleToolBar toolbar, FontTextView withdrawal) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appPolicy = appPolicy;
    this.appVersion = appVersion;
    this.inquiry = inquiry;
    this.loginButton = loginButton;
    this.loginForm = loginForm;
    this.logoutView = logoutView;
    this.mailSetting = mailSetting;
    this.memberUpdate = memberUpdate;
    this.nameView = nameView;
    this.onlineStoreInquiry = onlineStoreInquiry;
    this.passwordUpdate = passwordUpdate;
    this.pointRule = pointRule;
    this.pointServiceAbout = pointServiceAbout;
    this.privacyPolicy = privacyPolicy;
    this.question = question;
    this.registerLayout = registerLayout;
    this.rootLayout = rootLayout;
    this.toolbar = toolbar;
    this.withdrawal = withdrawal;
  }
}
