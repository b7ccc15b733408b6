/*
 * Declares the login screen binding: public final fields for the email form, the credential
 * inputs, the sign-in, sign-up and other buttons, the message and link texts, and the progress
 * layout. The subclass constructor sets each field once. No variables are declared, so the binding
 * serves only as a typed view holder.
 */
package jp.co.dorbetia.app.databinding;

import android.view.View;

public abstract class FragmentLoginBinding extends android.databinding.ViewDataBinding {
  public final android.widget.LinearLayout emailLoginForm;
  public final android.widget.Button emailSignInButton;
  public final com.bridetro.appcommon.view.FontEditTextView emailView;
  public final com.bridetro.appcommon.view.FontTextView forgotIdPasswordView;
  public final com.bridetro.appcommon.view.FontTextView notLoginMessage;
  public final android.widget.Button notLoginUseButton;
  public final android.widget.LinearLayout notUnionViewLayout;
  public final com.bridetro.appcommon.view.FontEditTextView passwordView;
  public final android.widget.RelativeLayout progressLayout;
  public final com.bridetro.appcommon.view.FontTextView ruleLinkView;
  public final android.widget.Button signUpButton;
  public final android.widget.Button unionButton;
  protected FragmentLoginBinding(Object _bindingComponent, View _root, int _localFieldCount
    , com.bridetro.appcommon.view.FontTextView copyright, android.widget.LinearLayout emailLoginForm, android.widget.Button emailSignInButton, com.bridetro.appcommon.view.FontEditTextView emailView, com.bridetro.appcommon.view.FontTextView forgotIdPasswordView, android.widget.ProgressBar loginProgress, com.bridetro.appcommon.view.FontTextView notLoginMessage, android.widget.Button notLoginUseButton, com.bridetro.appcommon.view.FontTextView notUnionView, android.widget.LinearLayout notUnionViewLayout, com.bridetro.appcommon.view.FontEditTextView passwordView, android.widget.RelativeLayout progressLayout, com.bridetro.appcommon.view.FontTextView ruleLinkView, android.widget.Button signUpButton, android.widget.Button unionButton
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emailLoginForm = emailLoginForm;
    this.emailSignInButton = emailSignInButton;
    this.emailView = emailView;
    this.forgotIdPasswordView = forgotIdPasswordView;
    this.notLoginMessage = notLoginMessage;
    this.notLoginUseButton = notLoginUseButton;
    this.notUnionViewLayout = notUnionViewLayout;
    this.passwordView = passwordView;
    this.progressLayout = progressLayout;
    this.ruleLinkView = ruleLinkView;
    this.signUpButton = signUpButton;
    this.unionButton = unionButton;
  }
}
