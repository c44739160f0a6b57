/*
 * Shows one outside price page inside the app: the fragment's whole view is a WebView built in
 * code that loads a fixed address with JavaScript turned on.
 */
package com.zalratec.ptd.info_harga

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment

/**
 * The national strategic food price page (PIHPS), opened inside the app.
 */
class InfoHargaPihps : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val web = WebView(context!!)
        // A plain WebViewClient keeps any link that is followed inside this view.
        web.webViewClient = WebViewClient()
        web.settings.javaScriptEnabled = true
        web.loadUrl("https://www.bi.go.id/hargapangan")
        return web
    }
}
