/*
 * Checks Main's start under Robolectric against the local server set up by backend(). The served
 * slides must be stored and paged, and the stored slides must stand in when the server is down.
 * The slider must step on its own and stop on pause. The info dialog must open its screens and a
 * share chooser. Both notification helpers must post on channel 777 with an intent back to Main.
 */
package com.zalratec.ptd

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import com.zalratec.ptd.extra.ExKebijakan
import com.zalratec.ptd.extra.ExSyarat
import com.zalratec.ptd.tools.notifPesan
import com.zalratec.ptd.tools.notifUmum
import kotlinx.android.synthetic.main.dial_info.*
import kotlinx.android.synthetic.main.nav_beranda.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MainTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The Slider file that Main writes and NavBeranda reads, opened here so tests can seed it and
     * check it.
     */
    private val slider = app.getSharedPreferences("Slider", Context.MODE_PRIVATE)

    @Test
    fun startStoresAndShowsTheServedSlides() {
        // Main must be the launcher activity named in the manifest, so the app opens on it.
        assertEquals(Main::class.java.name,
            app.packageManager.getLaunchIntentForPackage(app.packageName)!!.component!!.className)
        // A stale Slide-9 key must disappear, which shows that Main clears the file before it
        // writes the served list.
        slider.edit().putString("Slide-9", "old").commit()
        backend(mapOf("slider" to """["http://x/1.jpg","http://x/2.jpg","http://x/3.jpg"]"""))

        val main = beranda().get()
        assertNotNull(app.getSystemService(NotificationManager::class.java).getNotificationChannel("777"))
        // Three URLs are stored as Slide-1 to Slide-3, in the order they were served and with
        // nothing else left.
        assertEquals(mapOf("Slide-1" to "http://x/1.jpg", "Slide-2" to "http://x/2.jpg", "Slide-3" to "http://x/3.jpg"), slider.all)
        assertEquals(3, main.nber_vp.adapter!!.count)
        // Each slide gets one page and one dot.
        assertEquals(3, main.nber_tl.tabCount)
    }

    @Test
    fun homeShowsTheStoredSlidesWhenTheServerIsDown() {
        // Only the stored slide is seeded, and it must still be shown and kept.
        slider.edit().putString("Slide-1", "http://x/1.jpg").commit()
        // The server is started, which writes its port into Setting, and is stopped at once, so
        // minta's request fails and passes null.
        backend(mapOf()).stop(0)

        val main = beranda().get()
        assertEquals(1, main.nber_vp.adapter!!.count)
        assertEquals("http://x/1.jpg", slider.getString("Slide-1", null))
    }

    @Test
    fun autoSliderMovesAfter3sAndStopsOnPause() {
        // These slides are not real image addresses; only their count matters here.
        backend(mapOf("slider" to """["a","b","c"]"""))
        val controller = beranda()
        val vp = controller.get().nber_vp
        val mulai = System.currentTimeMillis()
        tunggu { vp.currentItem == 1 }
        assertEquals(1, vp.currentItem)
        // The first automatic step must wait about 3 s, so a move in less than 2.5 s fails.
        assertTrue(System.currentTimeMillis() - mulai > 2500)

        controller.pause()
        Thread.sleep(3500)
        shadowOf(Looper.getMainLooper()).idle()
        // After pause, the real wait plus idling must leave the page where it was, so the
        // automatic step is stopped.
        assertEquals(1, vp.currentItem)
    }

    @Test
    fun infoDialogShowsTheVersionAndOpensItsScreens() {
        // With no paths served, every request gets 404, so minta yields null and the home screen
        // falls back to stored slides.
        backend(mapOf())
        val main = beranda().get()
        main.nber_menu.performClick()
        assertEquals("Versi 1.0", ShadowDialog.getLatestDialog().di_versi.text)
        ShadowDialog.getLatestDialog().di_kp.performClick()
        // The dialog's buttons may start their screen a little later, so the test waits for a
        // started activity before checking it.
        tunggu { shadowOf(main).peekNextStartedActivity() != null }
        assertEquals(ExKebijakan::class.java.name, dibuka(main).component!!.className)

        main.nber_menu.performClick()
        ShadowDialog.getLatestDialog().di_sk.performClick()
        tunggu { shadowOf(main).peekNextStartedActivity() != null }
        assertEquals(ExSyarat::class.java.name, dibuka(main).component!!.className)

        main.nber_menu.performClick()
        ShadowDialog.getLatestDialog().di_share.performClick()
        // Share is read without dibuka, because a chooser intent resolves to no activity in the
        // manifest.
        val share = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        assertEquals("https://play.google.com/store/apps/details?id=com.zalratec.ptd",
            share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun notificationsPostOnChannel777AndOpenMain() {
        val manager = shadowOf(app.getSystemService(NotificationManager::class.java))
        // Each helper is paired with the AKSI extra its intent must carry: NOTIFIKASI for
        // notifUmum and CHAT for notifPesan.
        for ((kirim, aksi) in listOf<Pair<Context.(String) -> Unit, String>>(Context::notifUmum to "NOTIFIKASI", Context::notifPesan to "CHAT")) {
            app.kirim("Halo")
            // single() needs exactly one notification after each post, so the second helper's post
            // must leave only one notification showing.
            val notif = manager.allNotifications.single()
            assertEquals("777", notif.channelId)
            val intent = shadowOf(notif.contentIntent).savedIntent
            assertEquals(Main::class.java.name, intent.component!!.className)
            assertEquals(aksi, intent.getStringExtra("AKSI"))
        }
    }
}
