/*
 * Runs one real start of the app and reports it. The server setting is taken from -Dserver;
 * otherwise minta's built-in default is used. The launcher class is found through the manifest.
 * Once the home fragment is attached, one more second of looper time passes. Then it prints the
 * page and dot counts, each stored slide, and the texts of the menu buttons.
 */
package com.zalratec.ptd

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.view.ViewGroup
import android.widget.Button
import com.squareup.picasso.PicassoProvider
import kotlinx.android.synthetic.main.nav_beranda.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The app's start, with Robolectric as its Android host:
 * mvn -q test -Dtest=Start -Dserver=http://127.0.0.1:8000/
 * It does the host's part (the setting, the manifest's providers, the launcher intent) and prints
 * what the home screen shows.
 */
@RunWith(RobolectricTestRunner::class)
class Start {
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        // Without -Dserver the setting is left as it was, so minta falls back to its default
        // address.
        System.getProperty("server")?.let {
            app.getSharedPreferences("Setting", Context.MODE_PRIVATE).edit().putString("server", it).commit()
        }
        // PicassoProvider is set up here, as a manifest provider would be in a real start, before
        // any image is requested.
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val main = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent)
            .setup().get() as Main
        tunggu { main.supportFragmentManager.fragments.isNotEmpty() }
        // One extra second of looper time lets delayed main-thread work posted during start run
        // before the screen is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        val slider = app.getSharedPreferences("Slider", Context.MODE_PRIVATE)
        println("Slides on the home screen: ${main.nber_vp.adapter!!.count}, dots: ${main.nber_tl.tabCount}")
        // Slides are read by index from 1 up to the number of stored keys, which matches the
        // Slide-N keys that Main writes; a missing key prints "...".
        for (i in 1..slider.all.size) println("  Slide-$i: ${slider.getString("Slide-$i", "...")}")
        // Every child of the parent of the first category button is cast to Button, so any other
        // kind of view in that row throws.
        val menu = main.nber_menu_pertanian.parent as ViewGroup
        println("Menu: ${main.nber_menu.text} | " +
            (0 until menu.childCount).joinToString(" | ") { (menu.getChildAt(it) as Button).text })
    }
}
