package jp.co.dorbetia.app

import io.repro.android.Repro
import jp.co.dorbetia.app.activity.MainActivity
import jp.co.dorbetia.testing.StubServerRule
import jp.co.dorbetia.testing.loginAsMember
import jp.co.dorbetia.testing.waitFor
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.time.LocalDate
import java.time.Period

/** The Repro profile and the analytics tracker: a member's login gives Repro the member's profile; the main screen's hits reach the tracker. */
@RunWith(RobolectricTestRunner::class)
class TrackingJobsTest {
    @get:Rule val stub = StubServerRule()

    @Test
    fun reproProfileAndTrackerReceiveTheMembersValues() {
        // the application's start gave Repro the device's profile
        assertEquals(Repro.getDeviceID(), Repro.getUserID())
        assertEquals("", Repro.getStringUserProfile()["membercard_number"])

        val main = loginAsMember() // hanako, members.json
        val age = Period.between(LocalDate.of(1990, 4, 12), LocalDate.now()).years / 10 * 10
        val profile = mapOf("gender" to "女性", "age" to "$age", "birth_month" to "04", "prefecture" to "東京都", "point" to "1250",
                "os_name" to "Android", "os_version" to android.os.Build.VERSION.RELEASE, "app_version" to "5.12.0",
                "membercard_number" to "2900000000018")
        // The profile's keys are set one by one on the network threads: the whole of it is waited for.
        waitFor("the member's Repro profile") { Repro.getStringUserProfile() == profile }
        assertEquals("2900000000018", Repro.getUserID())

        Robolectric.buildActivity(MainActivity::class.java, main).setup()
        val tracker = (RuntimeEnvironment.getApplication() as MainApplication).gaTracker
        waitFor { tracker.sentHits.any { it["&ec"] == "ランキング" && it["&tid"] == "UA-00000000-0" } }
    }
}
