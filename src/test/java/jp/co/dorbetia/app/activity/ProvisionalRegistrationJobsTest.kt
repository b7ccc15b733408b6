/*
 * Runs ProvisionalRegistrationActivity against the stub server. On success the activity finishes
 * and starts MainActivity on the member tab, with the repository logged in provisionally. On
 * failure it first shows an AlertDialogFragment, and that dialog's positive button leads to the
 * same member tab. The last test makes the request fail while the activity is stopped. It then
 * checks that the dialog's arguments survive being written to a Parcel and read back.
 */
package jp.co.dorbetia.app.activity

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.os.Parcel
import android.support.v7.app.AlertDialog
import android.widget.TextView
import com.bridetro.appcommon.view.AlertDialogFragment
import com.bridetro.appcommon.view.DialogOption
import com.bridetro.appcommon.view.NavigationView
import jp.co.dorbetia.R
import jp.co.dorbetia.testing.StubServerRule
import jp.co.dorbetia.testing.useAppWithoutLogin
import jp.co.dorbetia.testing.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubApiServer
import java.net.ServerSocket

/** The provisional registration registers a guest and opens the member tab, or tells of its failure. */
@RunWith(RobolectricTestRunner::class)
class ProvisionalRegistrationJobsTest {
    @get:Rule val stub = StubServerRule()
    private val app = RuntimeEnvironment.getApplication()

    private fun register() = Robolectric.buildActivity(ProvisionalRegistrationActivity::class.java,
            Intent(app, ProvisionalRegistrationActivity::class.java)).setup().get()

    /**
     * -1 as the default makes a missing tab extra fail the check.
     */
    private fun assertOpensTheMemberTab(next: Intent) {
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertEquals(NavigationView.MEMBER, next.getIntExtra(MainActivity.EXTRA_TAB_POSITION, -1))
    }

    @Test
    fun registersAGuestWithTheCardNumberTheServerGave() {
        // The app is set up for use without login first; without it the server refuses, as the
        // next test shows.
        useAppWithoutLogin()
        val activity = register()
        waitFor { activity.isFinishing }
        assertOpensTheMemberTab(shadowOf(activity).nextStartedActivity)
        val repository = activity.repository
        assertTrue(repository.isLoggedInProvisionally && repository.isUseUser())
        assertEquals("2990000000001", repository.memberInfo.houseCardNumber) // the stub server's first provisional card
    }

    @Test
    fun aFailureIsToldThenTheMemberTabOpens() {
        val activity = register() // no uid yet: the server refuses
        var dialog: AlertDialog? = null
        // The dialog is captured inside the poll, once the first fragment is an
        // AlertDialogFragment whose dialog has been built.
        waitFor { (activity.supportFragmentManager.fragments.firstOrNull() as? AlertDialogFragment)?.dialog?.also { dialog = it as AlertDialog } != null }
        assertEquals(app.getString(R.string.failed_to_register_provisionally), dialog!!.findViewById<TextView>(android.R.id.message)!!.text.toString())
        dialog!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Idling runs the button's posted work, which starts the member tab.
        shadowOf(Looper.getMainLooper()).idle()
        assertOpensTheMemberTab(shadowOf(activity).nextStartedActivity)
        // The failure leaves the repository not logged in provisionally.
        assertTrue(!activity.repository.isLoggedInProvisionally)
    }

    @Test
    fun aFailureWhileTheScreenIsAwayIsKeptToBeToldOnItsReturn() {
        stub.server.stop()
        val silent = ServerSocket(StubApiServer.DEFAULT_PORT) // takes the request and answers nothing
        // The activity is paused, saves its state and is stopped while the request is still
        // waiting.
        val controller = Robolectric.buildActivity(ProvisionalRegistrationActivity::class.java,
                Intent(app, ProvisionalRegistrationActivity::class.java)).setup().pause().saveInstanceState(Bundle()).stop()
        silent.close() // the request fails only now, with the screen's state saved
        // A fresh server is put into the rule's field.
        stub.server = StubApiServer.start()
        var told: AlertDialogFragment? = null
        // The dialog fragment is added while the activity is stopped; the poll keeps the first one
        // it finds.
        waitFor { controller.get().supportFragmentManager.fragments.filterIsInstance<AlertDialogFragment>().firstOrNull()?.also { told = it } != null }
        // the system keeps the dialog's arguments in a Parcel until the screen comes back
        val parcel = Parcel.obtain()
        told!!.arguments!!.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        // The app's class loader lets getParcelable rebuild the DialogOption, and single()
        // requires the dialog to keep exactly one argument.
        val kept = Bundle.CREATOR.createFromParcel(parcel).apply { classLoader = app.classLoader }
        assertEquals(app.getString(R.string.failed_to_register_provisionally), kept.getParcelable<DialogOption>(kept.keySet().single())!!.message)
    }
}
