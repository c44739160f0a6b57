package com.zalratec.ptd.tools

import android.content.Context
import android.os.Handler
import android.os.Looper
import java.net.URL
import kotlin.concurrent.thread

/**
 * GETs path from the backend named by the "server" setting on a background thread, and hands its
 * body back on the main thread; null when the request fails.
 */
fun Context.minta(path: String, hasil: (String?) -> Unit) {
    // The built-in address applies only until a "server" setting is written, as the tests and
    // Start do.
    val server = getSharedPreferences("Setting", Context.MODE_PRIVATE)
        .getString("server", "https://apiserver.example/")
    val handler = Handler(Looper.getMainLooper())
    thread {
        val isi = try {
            URL(server + path).readText()
        } catch (e: Exception) {
            null
        }
        // The callbacks touch views, so they must run on the main thread.
        handler.post { hasil(isi) }
    }
}
