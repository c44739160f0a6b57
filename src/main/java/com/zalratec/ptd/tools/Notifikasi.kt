/*
 * Both functions post the same auto-cancelling notification on channel "777" with id 0, so each
 * new one replaces the last. Tapping it opens Main once, carrying an AKSI extra of NOTIFIKASI or
 * CHAT.
 */
package com.zalratec.ptd.tools

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.zalratec.ptd.Main
import com.zalratec.ptd.R

fun Context.notifUmum(pes: String){
    val aksiI = Intent(this, Main::class.java)
    aksiI.putExtra("AKSI", "NOTIFIKASI")
    // Request code 0; notifUmum and notifPesan differ only in their extras, so the PendingIntent
    // they share takes the newest extras (FLAG_UPDATE_CURRENT).
    val pendingIntent = PendingIntent.getActivity(this, 0, aksiI, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT)

    // On Android 8 and later the channel "777" has to exist for this to be shown. DEFAULT_ALL asks
    // for the default sound, vibration and light, and BigTextStyle shows the full message when
    // expanded.
    val notification = NotificationCompat.Builder(this, "777")
        .setSmallIcon(R.mipmap.ic_launcher)
        .setContentTitle("PAKTANI DIGITAL")
        .setContentText(pes)
        .setStyle(NotificationCompat.BigTextStyle().bigText(pes))
        .setPriority(NotificationCompat.PRIORITY_DEFAULT)
        .setDefaults(Notification.DEFAULT_ALL)
        .setContentIntent(pendingIntent)
        .setAutoCancel(true)

    with(NotificationManagerCompat.from(this)) {
        notify(0, notification.build())
    }
}

/**
 * Differs from notifUmum only in its AKSI value, CHAT.
 */
fun Context.notifPesan(pes: String){
    val aksiI = Intent(this, Main::class.java)
    aksiI.putExtra("AKSI", "CHAT")
    val pendingIntent = PendingIntent.getActivity(this, 0, aksiI, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT)

    val notification = NotificationCompat.Builder(this, "777")
        .setSmallIcon(R.mipmap.ic_launcher)
        .setContentTitle("PAKTANI DIGITAL")
        .setContentText(pes)
        .setStyle(NotificationCompat.BigTextStyle().bigText(pes))
        .setPriority(NotificationCompat.PRIORITY_DEFAULT)
        .setDefaults(Notification.DEFAULT_ALL)
        .setContentIntent(pendingIntent)
        .setAutoCancel(true)

    with(NotificationManagerCompat.from(this)) {
        notify(0, notification.build())
    }
}
