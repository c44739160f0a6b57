/*
 * Drives the price screen end to end. A local backend serves one raw report. The home screen's
 * price button must start a registered InfoHarga, whose user tab shows the report tidied. Its
 * bottom bar and pager must follow each other, its other page must load the PIHPS address, and its
 * back button must finish it.
 */
package com.zalratec.ptd

import android.webkit.WebView
import com.zalratec.ptd.info_harga.InfoHarga
import com.zalratec.ptd.info_harga.InfoHargaPihps
import kotlinx.android.synthetic.main.info_harga.*
import kotlinx.android.synthetic.main.info_harga_item.view.*
import kotlinx.android.synthetic.main.info_harga_user.*
import kotlinx.android.synthetic.main.nav_beranda.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class InfoHargaTest {

    @Test
    fun userTabListsReportsAndBothTabsStayInStep() {
        backend(mapOf("harga" to """[{"komoditi":"cabai   MERAH","nama_user":"budi santoso","tanggal":"2020-03-05","harga":"1234567","kabupaten":"Garut","provinsi":"Jawa Barat"}]"""))
        val main = beranda().get()
        main.nber_menu_harga.performClick()
        val harga = Robolectric.buildActivity(InfoHarga::class.java, dibuka(main)).setup().get()

        // Rows appear only after minta's callback is posted to the main looper, so the test waits
        // for the single row.
        tunggu { harga.ihu_rv.childCount == 1 }
        val item = harga.ihu_rv.getChildAt(0)
        // Each field comes out tidied: "cabai   MERAH" becomes "Cabai Merah", the name gets
        // capitals, 2020-03-05 becomes "05 March 2020", and 1234567 becomes "Rp 1.234.567/Kg".
        assertEquals(listOf("Cabai Merah", "Budi Santoso", "05 March 2020", "Rp 1.234.567/Kg", "Garut, Jawa Barat"),
            listOf(item.ihi_komoditi, item.ihi_user, item.ihi_tanggal, item.ihi_harga, item.ihi_alamat).map { it.text.toString() })

        harga.ih_nav.getChildAt(1).performClick()
        assertEquals(1, harga.ih_vp.currentItem)
        // The reverse direction is checked too: setting the pager must move the bar.
        harga.ih_vp.currentItem = 0
        assertEquals(0, harga.ih_nav.currentItem)
        val web = harga.supportFragmentManager.fragments.filterIsInstance<InfoHargaPihps>().single().view as WebView
        assertEquals("https://www.bi.go.id/hargapangan", shadowOf(web).lastLoadedUrl)

        harga.ih_back.performClick()
        assertTrue(harga.isFinishing)
    }
}
