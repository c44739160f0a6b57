package com.zalratec.ptd

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.sun.net.httpserver.HttpServer
import org.junit.Assert.assertNotNull
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import java.net.InetSocketAddress
import java.time.Duration

/** The tests' backend: serves the given bodies (String or ByteArray) by path on 127.0.0.1, 404 otherwise. */
fun backend(isi: Map<String, Any>): HttpServer {
    // Port 0 lets the system pick a free port, so tests do not collide.
    val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    server.createContext("/") { ex ->
        val body = isi[ex.requestURI.path.removePrefix("/")]
        // A missing path gets a 404, and the length -1 sends no body.
        val bytes = if (body is String) body.toByteArray() else body as ByteArray?
        ex.sendResponseHeaders(if (bytes == null) 404 else 200, bytes?.size?.toLong() ?: -1)
        bytes?.let { ex.responseBody.write(it) }
        ex.close()
    }
    server.start()
    // This points minta at this server; commit, not apply, writes the setting before the first
    // activity starts.
    RuntimeEnvironment.getApplication().getSharedPreferences("Setting", Context.MODE_PRIVATE).edit()
        .putString("server", "http://127.0.0.1:${server.address.port}/").commit()
    return server
}

/** Runs the main looper, Robolectric's clock included, until selesai holds or 10 s pass. */
fun tunggu(selesai: () -> Boolean) {
    val batas = System.currentTimeMillis() + 10000
    while (!selesai() && System.currentTimeMillis() < batas) {
        // idleFor advances Robolectric's clock so delayed posts, like the slide timer, run; the
        // sleep lets minta's thread finish.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(10)
    }
}

/** Starts Main, as its launcher does, and waits for the home screen. */
fun beranda(): ActivityController<Main> {
    val main = Robolectric.buildActivity(Main::class.java).setup()
    tunggu { main.get().supportFragmentManager.fragments.isNotEmpty() }
    return main
}

/** The screen that activity started last, checked to be registered in the manifest. */
fun dibuka(activity: Activity): Intent {
    val intent = shadowOf(activity).nextStartedActivity
    // resolveActivity gives null for an activity missing from the manifest.
    assertNotNull(activity.packageManager.resolveActivity(intent, 0))
    return intent
}
