/*
 * Shows the settings screen, wiring each row of the bound layout to a destination. Most rows open
 * WebViewActivity with an address from getUrl, while startWeb rows hand the raw string resource to
 * an ACTION_VIEW intent outside the app. Which header parts stay visible depends on the
 * repository's login state, read once in onCreate. The login button starts LoginActivity for
 * result 101, and a successful return recreates the activity so onCreate re-evaluates that state.
 * Logout goes through a confirmation dialog whose positive button arrives in
 * onPositiveButtonClick, because the activity implements AlertDialogFragment.Callback.
 */
package jp.co.dorbetia.app.activity

import android.content.Intent
import android.databinding.DataBindingUtil
import android.net.Uri
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.Toolbar
import android.view.MenuItem

import com.bridetro.appcommon.ext.hideAway
import com.bridetro.appcommon.model.repository.ModelRepository
import com.bridetro.appcommon.view.AlertDialogFragment
import com.bridetro.appcommon.view.DialogOption

import javax.inject.Inject

import jp.co.dorbetia.R
import jp.co.dorbetia.app.MainApplication
import jp.co.dorbetia.app.databinding.ActivitySettingBinding
import jp.co.dorbetia.app.ext.getGA
import jp.co.dorbetia.app.ext.getUrl
import jp.co.dorbetia.app.ext.onSettings
import jp.co.dorbetia.app.util.ReproTracking

class SettingActivity : AppCompatActivity(), AlertDialogFragment.Callback {

  @Inject lateinit var repository: ModelRepository

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    MainApplication.component.inject(this)
    val binding = DataBindingUtil.setContentView<ActivitySettingBinding>(this, R.layout.activity_setting)
    binding.toolbar.inflateMenu(R.menu.menu_setting)
    binding.loginButton.setOnClickListener {
      // Request code 101 is the value onActivityResult checks for before recreating the screen.
      startActivityForResult(LoginActivity.newIntentMinimum(this), 101)
    }
    binding.memberUpdate.setOnClickListener {
      startActivity(WebViewActivity.newIntent(this, getUrl(R.string.webview_url_member_modify)))
    }
    binding.passwordUpdate.setOnClickListener {
      startActivity(WebViewActivity.newIntent(this, getUrl(R.string.webview_url_member_password)))
    }
    binding.mailSetting.setOnClickListener {
      startActivity(WebViewActivity.newIntent(this, getUrl(R.string.webview_url_mail_list)))
    }
    binding.logoutView.setOnClickListener {
      showLogoutConfirmation()
    }
    binding.withdrawal.setOnClickListener {
      startActivity(WebViewActivity.newIntent(this, getUrl(R.string.url_withdrawal)))
    }
    binding.toolbar.setOnMenuItemClickListener(object : Toolbar.OnMenuItemClickListener {
      override fun onMenuItemClick(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_close) {
          finish()
        }
        return false
      }
    })
    binding.pointRule.setOnClickListener {
      startWeb(R.string.url_qa_kiyaku)
    }
    binding.pointServiceAbout.setOnClickListener {
      startWeb(R.string.url_qa_members_privilege)
    }
    binding.privacyPolicy.setOnClickListener {
      startWeb(R.string.url_qa_privacy)
    }
    binding.question.setOnClickListener {
      startWeb(R.string.url_qa_question)
    }
    binding.inquiry.setOnClickListener { startWeb(R.string.url_qa_inquiry) }
    binding.onlineStoreInquiry.setOnClickListener { openUrlInWebView(R.string.url_onlineStore_inquiry) }
    binding.appPolicy.setOnClickListener {
      startActivity(WebViewActivity.newIntent(this, getUrl(R.string.webview_url_terms_of_service)))
    }
    // There are three states. Logged in shows the member name and hides the login form.
    // Provisional login hides the name, the register layout and the login form. Otherwise the name
    // and register layout are hidden and the login form stays visible.
    if (repository.isLogin) {
      binding.nameView.text = getString(R.string.member_name, repository.getCachedMemberName())
      binding.loginForm.hideAway()
    } else if (repository.isLoggedInProvisionally) {
      binding.nameView.hideAway()
      binding.registerLayout.hideAway()
      binding.loginForm.hideAway()
    } else {
      binding.nameView.hideAway()
      binding.registerLayout.hideAway()
    }
    binding.appVersion.text = getString(R.string.app_version, repository.getAppVersionName())
    onSettings(getGA())
    ReproTracking.Screen.onSettings()
  }

  /**
   * Does the same as the inline WebViewActivity listeners above; the argument is a string resource
   * id, not a URL.
   */
  private fun openUrlInWebView(url: Int) {
    startActivity(WebViewActivity.newIntent(this, getUrl(url)))
  }

  override fun onResume() {
    super.onResume()
    repository.updateMaster()
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // A login from the form above: shown again in the logged-in state
    if (requestCode == 101 && resultCode == RESULT_OK) recreate()
  }

  override fun onPause() {
    super.onPause()
  }

  /**
   * Adds nothing beyond the Callback default, so cancelling only closes the dialog.
   */
  override fun onNegativeButtonClick(fragment: DialogFragment) {
    super.onNegativeButtonClick(fragment)
  }

  private fun showLogoutConfirmation() {
    val option = DialogOption()
    option.message = getString(R.string.setting_logoutConfirmation)
    option.positiveButtonText = getString(R.string.setting_logoutConfirmation_yes)
    option.negativeButtonText = getString(R.string.setting_logoutConfirmation_cancel)
    // A null tag is passed to show. The button choice comes back through this activity's Callback
    // methods.
    AlertDialogFragment.newFragment(option).show(supportFragmentManager, null)
  }

  /**
   * The repository logout runs before the login screen starts, so that screen opens already logged
   * out.
   */
  override fun onPositiveButtonClick(fragment: DialogFragment) {
    repository.logout()
    val intent = LoginActivity.newIntentFull(this, true)
    // CLEAR_TASK together with NEW_TASK removes this activity and every other screen in the task,
    // so Back from login cannot return to settings.
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
    startActivity(intent)
  }

  /**
   * getString(id) is parsed as a URI as-is and opened by whatever app handles ACTION_VIEW, not by
   * the in-app WebView.
   */
  private fun startWeb(id: Int) {
    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(id))))
  }

  private companion object
}
