/*
 * Stand-in for the AHBottomNavigation library, whose only builds on Maven Central use android.support
 * and do not link with AndroidX: a small working bottom bar with only the members the app calls.
 */
package com.aurelhubert.ahbottomnavigation

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

class AHBottomNavigation(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    enum class TitleState { ALWAYS_SHOW }

    fun interface OnTabSelectedListener {
        fun onTabSelected(position: Int, wasSelected: Boolean): Boolean
    }

    private var listener: OnTabSelectedListener? = null

    /** Every item shows its title, the one state the app asks for. */
    var titleState = TitleState.ALWAYS_SHOW

    var accentColor = Color.BLACK
        set(value) {
            field = value
            warnai()
        }

    /**
     * Setting this never calls the tab listener in this stub, unlike AHBottomNavigation's
     * setCurrentItem.
     */
    var currentItem = 0
        set(value) {
            field = value
            warnai()
        }

    fun addItem(item: AHBottomNavigationItem) {
        val posisi = childCount
        val tab = TextView(context)
        tab.text = item.title
        tab.gravity = Gravity.CENTER
        tab.setCompoundDrawablesWithIntrinsicBounds(0, item.drawable, 0, 0)
        tab.setOnClickListener {
            if (listener?.onTabSelected(posisi, posisi == currentItem) != false) currentItem = posisi
        }
        addView(tab, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        warnai()
    }

    fun removeAllItems() = removeAllViews()

    fun setOnTabSelectedListener(listener: OnTabSelectedListener) {
        this.listener = listener
    }

    /** The selected item takes the accent colour, the others grey. */
    private fun warnai() {
        for (i in 0 until childCount)
            (getChildAt(i) as TextView).setTextColor(if (i == currentItem) accentColor else Color.GRAY)
    }
}
