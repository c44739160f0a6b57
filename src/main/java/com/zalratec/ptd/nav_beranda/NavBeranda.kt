/*
 * Home-screen fragment that fills an image slider from the "Slider" shared preferences, turns its
 * pages every three seconds while the fragment is resumed, and wires menu buttons to category
 * activities and two dialogs. onActivityCreated builds the slider and click handlers once.
 * onResume creates a fresh Timer and onPause cancels it, so a timer runs only between those two
 * calls. The timer thread hands each page change to a Handler created on the main thread, since
 * pager changes must run on the UI thread. The dialogs use Handler.postDelayed to space out
 * dismissing and opening activities.
 */
package com.zalratec.ptd.nav_beranda

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.zalratec.ptd.R
import com.zalratec.ptd.extra.ExKebijakan
import com.zalratec.ptd.extra.ExSyarat
import com.zalratec.ptd.info_harga.InfoHarga
import com.zalratec.ptd.inspirasi_tips.InspirasiTips
import com.zalratec.ptd.kategori.alsintan.Alsintan
import com.zalratec.ptd.kategori.benih.Benih
import com.zalratec.ptd.kategori.hidroponik.Hidroponik
import com.zalratec.ptd.kategori.organik.Organik
import com.zalratec.ptd.kategori.perikanan.Perikanan
import com.zalratec.ptd.kategori.perkebunan.Perkebunan
import com.zalratec.ptd.kategori.pertanian.Pertanian
import com.zalratec.ptd.kategori.peternakan.Peternakan
import com.zalratec.ptd.kategori.pupuk.Pupuk
import com.zalratec.ptd.kategori.transporter.Transporter
import com.zalratec.ptd.lainnya.Vote
import com.zalratec.ptd.nav_beranda.slider.SliderAdapter
import com.zalratec.ptd.nav_beranda.slider.SliderModel
import kotlinx.android.synthetic.main.dial_info.*
import kotlinx.android.synthetic.main.dial_menu_lainnya.*
import kotlinx.android.synthetic.main.nav_beranda.*
import java.util.Timer
import java.util.TimerTask

class NavBeranda: Fragment() {

    /*SLIDER*/
    private lateinit var listSlider: MutableList<SliderModel>
    /**
     * Index the pager moves to on the next tick; kanan is true while pages move to higher indexes
     * and false while they move back.
     */
    private var nextPage = 0
    /**
     * Assigned in setUpAutoSlider from onResume; onPause cancels it, so onPause depends on
     * onResume having run first. A cancelled Timer cannot be rescheduled, which is why each resume
     * builds a new one.
     */
    private lateinit var swipeTimer: Timer
    private var kanan = true

    /*CREATE VIEW*/
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.nav_beranda, container, false)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        setSlider()
        click()
    }

    override fun onResume() {
        super.onResume()

        setUpAutoSlider()
    }

    override fun onPause() {
        super.onPause()

        swipeTimer.cancel()
    }

    /*SLIDER*/
    private fun setSlider() {
        val prefsSlider = context!!.getSharedPreferences("Slider", Context.MODE_PRIVATE)
        listSlider = ArrayList()
        // Keys are read as "Slide-1" up to "Slide-n", where n is the total number of entries in
        // the file, so keys must be numbered from 1 with no gaps. With 3 entries, Slide-1, Slide-2
        // and Slide-3 are read, and a missing key becomes "...". An empty file gives an empty
        // list.
        for (i in 0 until prefsSlider.all.size)
            listSlider.add(SliderModel(prefsSlider.getString("Slide-${i+1}", "...")!!))

        val sliderAdapter = SliderAdapter(context!!, listSlider)
        nber_vp.adapter = sliderAdapter

        // Binding the tab layout to the pager gives one indicator tab per slide that follows the
        // current page.
        nber_tl.setupWithViewPager(nber_vp)

    }

    private fun setUpAutoSlider() {
        val handler = Handler()
        // Slides back and forth between the first and last page
        val update = Runnable {
            // The synthetic view lookup yields null once the fragment's view is gone, so a late
            // tick does nothing.
            if (nber_vp != null) {
                nextPage = if (kanan)
                    nber_vp.currentItem + 1
                else nber_vp.currentItem - 1
                // Traced with 3 slides from page 0: 1, then 2 which equals size-1 and flips kanan
                // to false, then 1, then 0 which flips it back to true, so the slider bounces
                // between both ends.
                if (nextPage == listSlider.size - 1) kanan = false
                if (nextPage == 0) kanan = true
                nber_vp.setCurrentItem(nextPage, true)
            }

        }

        swipeTimer = Timer()
        // The first tick fires after 3000 ms and then repeats every 3000 ms on the Timer's own
        // background thread.
        swipeTimer.schedule(object: TimerTask() {
            override fun run() {
                if (nber_vp != null) {
                    handler.post(update)
                }
            }
        }, 3000, 3000)

    }

    /*BUTTON*/
    private fun infoApps() {
        val packageManager = context!!.packageManager
        val packageInfo = packageManager.getPackageInfo(context!!.packageName,0)
        // This version name is shown in the info dialog as "Versi <name>".
        val versi = packageInfo.versionName

        val dmi = Dialog(context!!, R.style.ThemeOverlay_AppCompat_Dialog_Alert)
        dmi.setContentView(R.layout.dial_info)
        // A transparent window background leaves only the layout's own drawing visible.
        dmi.window!!.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        dmi.di_versi.text = "Versi $versi"
        dmi.show()

        dmi.di_kp.setOnClickListener {
            dmi.dismiss()
            // The dialog is dismissed first and the activity opens 300 ms later.
            Handler().postDelayed({
                startActivity(Intent(context, ExKebijakan::class.java))
            },300)
        }

        dmi.di_sk.setOnClickListener {
            dmi.dismiss()
            Handler().postDelayed({
                startActivity(Intent(context, ExSyarat::class.java))
            },300)
        }

        dmi.di_share.setOnClickListener {
            dmi.dismiss()
            shareApp()
        }

    }

    /**
     * Builds a plain-text ACTION_SEND carrying the store link; createChooser makes the app picker
     * show on every share.
     */
    private fun shareApp() {
        val appName = getString(R.string.app_name)
        val shareIntent = Intent()
        shareIntent.action = Intent.ACTION_SEND
        shareIntent.type = "text/plain"
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, appName)
        val shareMessage = "https://play.google.com/store/apps/details?id=com.zalratec.ptd"
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage)
        startActivity(Intent.createChooser(shareIntent, "Share PakTani Digital"))
    }


    /*ON-CLICK*/
    private fun click() {
        /*MENU*/
        nber_menu.setOnClickListener { infoApps() }

        // Each category button opens its own activity with no extras.
        nber_menu_pertanian.setOnClickListener {
            startActivity(Intent(context, Pertanian::class.java))
        }
        nber_menu_peternakan.setOnClickListener {
            startActivity(Intent(context, Peternakan::class.java))
        }
        nber_menu_perkebunan.setOnClickListener {
            startActivity(Intent(context, Perkebunan::class.java))
        }
        nber_menu_perikanan.setOnClickListener {
            startActivity(Intent(context, Perikanan::class.java))
        }

        nber_menu_alsintan.setOnClickListener {
            startActivity(Intent(context, Alsintan::class.java))
        }
        nber_menu_hidroponik.setOnClickListener {
            startActivity(Intent(context, Hidroponik::class.java))
        }
        nber_menu_organik.setOnClickListener {
            startActivity(Intent(context, Organik::class.java))
        }
        nber_menu_benih.setOnClickListener {
            startActivity(Intent(context, Benih::class.java))
        }


        nber_menu_pupuk.setOnClickListener {
            startActivity(Intent(context, Pupuk::class.java))
        }
        nber_menu_harga.setOnClickListener {
            startActivity(Intent(context, InfoHarga::class.java))
        }
        nber_menu_tips.setOnClickListener {
            startActivity(Intent(context, InspirasiTips::class.java))
        }
        nber_menu_lainnya.setOnClickListener {
            // A new dialog is built on every tap, so its listeners are set again each time.
            val dmLainnya = Dialog(context!!, R.style.ThemeOverlay_AppCompat_Dialog_Alert)
            dmLainnya.setContentView(R.layout.dial_menu_lainnya)
            dmLainnya.setCancelable(true)
            dmLainnya.window!!.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
            dmLainnya.show()

            dmLainnya.dml_event.setOnClickListener {
                // Here the activity starts first and the dialog closes 200 ms later, the reverse
                // of the order used in the info dialog.
                startActivity(Intent(context, Vote::class.java))
                Handler().postDelayed({
                    dmLainnya.dismiss()
                },200)
            }

            dmLainnya.dml_transporter.setOnClickListener {
                startActivity(Intent(context, Transporter::class.java))
                Handler().postDelayed({
                    dmLainnya.dismiss()
                },200)
            }
        }
    }

}
