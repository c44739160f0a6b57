/*
 * Supplies a ViewPager with fragments in the order they are added: addTab appends to a list, and
 * getItem and getCount read that list by position.
 */
package com.zalratec.ptd.extra

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class ViewPagerAdapter (fm:FragmentManager?) : FragmentStatePagerAdapter(fm!!) {

    private val mFragments = ArrayList<Fragment>()

    override fun getItem(position: Int): Fragment {
        return mFragments[position]
    }

    override fun getCount(): Int {
        return mFragments.size
    }

    fun addTab(fragment: Fragment) {
        mFragments.add(fragment)
    }
}
