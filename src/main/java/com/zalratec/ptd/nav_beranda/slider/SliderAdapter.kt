/*
 * Pages the home slides as images. Each page is an ImageView made on demand, center-cropped,
 * loaded through setGambar and added to the pager. Because instantiateItem returns that view
 * itself, isViewFromObject can compare the two directly, and destroyItem removes the same view.
 */
package com.zalratec.ptd.nav_beranda.slider

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.zalratec.ptd.tools.setGambar

class SliderAdapter(private val context: Context, private val list: MutableList<SliderModel>) : PagerAdapter() {

    /**
     * The page count is the list size, so three stored slides give three pages.
     */
    override fun getCount(): Int = list.size

    override fun isViewFromObject(view: View, `object`: Any): Boolean = view == `object`

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val gambar = ImageView(context)
        gambar.scaleType = ImageView.ScaleType.CENTER_CROP
        gambar.setGambar(list[position].gambar)
        container.addView(gambar)
        return gambar
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }
}
