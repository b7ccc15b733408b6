/*
 * Shows a splash screen, then opens MainActivity when repository.isUseUser() is true and otherwise
 * the full LoginActivity. The switch happens 3000 ms after onStart, with a fade, and finishes the
 * splash. onStop removes all pending callbacks, so leaving early cancels the switch and coming
 * back starts a fresh 3000 ms wait.
 */
package jp.co.dorbetia.app.activity

import android.os.Bundle
import android.os.Handler
import android.support.v7.app.AppCompatActivity

import com.bridetro.appcommon.AutoUnSubscribable
import com.bridetro.appcommon.AutoUnSubscribableImpl
import com.bridetro.appcommon.model.repository.ModelRepository

import javax.inject.Inject

import jp.co.dorbetia.R
import jp.co.dorbetia.app.MainApplication

class SplashActivity : AppCompatActivity(), AutoUnSubscribable by AutoUnSubscribableImpl() {

  @Inject lateinit var repository: ModelRepository

  private val handler = Handler()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_splash)
    MainApplication.component.inject(this)
  }

  override fun onStart() {
    super.onStart()
    composite()
    handler.postDelayed({
      // Skips the switch if the activity is already finishing when the delay ends.
      if (!isFinishing) {
        startActivity(if (repository.isUseUser()) MainActivity.newIntent(this)
        else LoginActivity.newIntentFull(this, true))
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        finish()
      }
    }, 3000)
  }

  override fun onStop() {
    handler.removeCallbacksAndMessages(null)
    super.onStop()
  }
}
