/*
 * Checks the home menus. The two category buttons must each start their own Kategori subclass.
 * That subclass must list only the ads served under its path, titled by its class name, with the
 * price and place formatted. The "lainnya" dialog's items and the tips button must start their
 * screens, and each screen must be registered in the manifest.
 */
package com.zalratec.ptd

import android.widget.Button
import com.zalratec.ptd.inspirasi_tips.InspirasiTips
import com.zalratec.ptd.kategori.Kategori
import com.zalratec.ptd.kategori.pertanian.Pertanian
import com.zalratec.ptd.kategori.pupuk.Pupuk
import com.zalratec.ptd.kategori.transporter.Transporter
import com.zalratec.ptd.lainnya.Vote
import kotlinx.android.synthetic.main.dial_menu_lainnya.*
import kotlinx.android.synthetic.main.kategori.*
import kotlinx.android.synthetic.main.kategori_item.view.*
import kotlinx.android.synthetic.main.nav_beranda.*
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MenuTest {

    @Test
    fun eachCategoryListsItsOwnAds() {
        // The second Pertanian ad has no place or photo fields and must still get a row.
        backend(mapOf(
            "kategori/Pertanian" to """[{"nama":"Cabai","harga":"23456789","satuan":"Ton","kabupaten":"Garut","provinsi":"Jawa Barat","foto1":"/c.jpg"},{"nama":"Bawang","harga":"30000","satuan":"Kg"}]""",
            "kategori/Pupuk" to """[{"nama":"Urea","harga":"5000","satuan":"Kg","kabupaten":"Gresik","provinsi":"Jawa Timur"}]"""))
        val main = beranda().get()
        // Each button is paired with the ad names its screen must show, in the order served.
        for ((tombol, nama) in listOf(main.nber_menu_pertanian to listOf("Cabai", "Bawang"), main.nber_menu_pupuk to listOf("Urea"))) {
            tombol.performClick()
            val intent = dibuka(main)
            @Suppress("UNCHECKED_CAST")
            val kat = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Kategori>, intent).setup().get()
            // Rows fill in only after the request returns, so the test waits until their count
            // matches.
            tunggu { kat.kat_rv.childCount == nama.size }
            assertEquals(nama, (0 until kat.kat_rv.childCount).map { kat.kat_rv.getChildAt(it).ki_nama.text.toString() })
            assertEquals(kat.javaClass.simpleName, kat.title)
            if (kat is Pertanian) {
                // angka groups 23456789 as 23.456.789, and the unit follows after a slash.
                assertEquals("Rp 23.456.789/Ton", kat.kat_rv.getChildAt(0).ki_harga.text)
                assertEquals("Garut, Jawa Barat", kat.kat_rv.getChildAt(0).ki_alamat.text)
            } else assertEquals(Pupuk::class.java, kat.javaClass)
        }
    }

    @Test
    fun otherMenusOpenTheirScreens() {
        backend(mapOf())
        val main = beranda().get()
        // The dialog closes after each item is chosen, so it is opened again on every round. The
        // transporter item leads to the Transporter category screen.
        for ((tombol, layar) in listOf("dml_event" to Vote::class.java, "dml_transporter" to Transporter::class.java)) {
            main.nber_menu_lainnya.performClick()
            val dialog = ShadowDialog.getLatestDialog()
            (if (tombol == "dml_event") dialog.dml_event else dialog.dml_transporter).performClick()
            assertEquals(layar.name, dibuka(main).component!!.className)
        }
        main.nber_menu_tips.performClick()
        // Tips is a direct button on the home screen, not an item in the dialog.
        assertEquals(InspirasiTips::class.java.name, dibuka(main).component!!.className)
    }
}
