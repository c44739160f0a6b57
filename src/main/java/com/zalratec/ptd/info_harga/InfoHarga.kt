/*
 * Shows two fragments in a swipeable pager and keeps the pager in step with a bottom navigation
 * bar. init builds the adapter, fills the bar with two items and links the two both ways. A tab
 * tap moves the pager, and a swipe moves the bar's highlight.
 */
package com.zalratec.ptd.info_harga

import android.os.Bundle
import android.widget.ImageButton

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem
import com.zalratec.ptd.R
import com.zalratec.ptd.extra.ViewPagerAdapter

import kotlinx.android.synthetic.main.info_harga.*

class InfoHarga : AppCompatActivity(){
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.info_harga)

        // init runs after setContentView because the synthetic ih_vp and ih_nav lookups need the
        // inflated layout.
        init()
    }

    private fun init() {
        findViewById<ImageButton>(R.id.ih_back).setOnClickListener {
            onBackPressed()
        }

        val vpAdapter = ViewPagerAdapter(supportFragmentManager)
        // Page order here must match the item order added to ih_nav below, since a tab index is
        // used directly as a page index.
        vpAdapter.addTab(InfoHargaUser())
        vpAdapter.addTab(InfoHargaPihps())

        ih_vp.adapter = vpAdapter
        // A limit of 2 keeps the other page alive, so its fragment is not recreated on each
        // switch.
        ih_vp.offscreenPageLimit = 2

        val mTabUser = AHBottomNavigationItem("USER", R.drawable.tab_selector_dot_on)
        val mTabPIHPS = AHBottomNavigationItem("PIHPS", R.drawable.tab_selector_dot_on)

        // Clearing first leaves the bar holding exactly the two items added next.
        ih_nav.removeAllItems()
        ih_nav.addItem(mTabUser)
        ih_nav.addItem(mTabPIHPS)
        ih_nav.accentColor = ContextCompat.getColor(this, R.color.colorPrimary)
        ih_nav.titleState = AHBottomNavigation.TitleState.ALWAYS_SHOW

        ih_nav.setOnTabSelectedListener { itemPos, _ ->
            ih_vp.currentItem = itemPos
            // Returning true lets the bar accept the selection.
            true
        }

        ih_vp.addOnPageChangeListener(object :ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(position: Int) {
                // Mirrors swipes back onto the bar so its highlighted item matches the visible
                // page.
                ih_nav.currentItem = position
            }
        })
    }
}
