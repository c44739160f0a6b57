package com.zalratec.ptd

import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.zalratec.ptd.nav_beranda.NavBeranda
import com.zalratec.ptd.tools.minta
import org.json.JSONArray

/**
 * The launcher screen: it creates the notification channel, then opens the home fragment once the
 * slide request has answered, whether it succeeded or failed.
 */
class Main : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Channel "777" is the one that notifUmum and notifPesan post to.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            getSystemService(NotificationManager::class.java).createNotificationChannel(
                NotificationChannel("777", getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT)
            )

        // The slides are stored as "Slide-1".."Slide-N" in a cleared "Slider" file, which is how
        // NavBeranda counts them; when the request fails, the slides stored before are shown.
        minta("slider") { isi ->
            if (isDestroyed) return@minta
            if (isi != null) {
                // A body that is not a JSON array throws here, on the main thread.
                val slides = JSONArray(isi)
                // Clearing first drops keys from an earlier, longer list: a stored Slide-9 is gone
                // once three slides arrive.
                val editor = getSharedPreferences("Slider", MODE_PRIVATE).edit().clear()
                for (i in 0 until slides.length())
                    editor.putString("Slide-${i+1}", slides.getString(i))
                editor.apply()
            }
            // The reply can come after the state was saved, when commit() would throw; a destroyed
            // activity is left earlier.
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, NavBeranda()).commitAllowingStateLoss()
        }
    }
}
