/*
 * Supplies the view pager's pages. Each position gets a new MyThemeFragment, and the page count is
 * totalTabs as given by the caller.
 */
package com.gardevex.adapter

import android.content.Context

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.gardevex.Fragment.MyThemeFragment

class UserProfileTabAdapter(
    private val myContext: Context,
    fm: FragmentManager,
    internal var totalTabs: Int
) : FragmentPagerAdapter(fm) {
    override fun getItem(position: Int): Fragment {
        when (position) {
            0 -> return MyThemeFragment()
        }
        return MyThemeFragment()
    }

    override fun getCount(): Int {
        // MainThemeFragment passes 1 here.
        return totalTabs
    }
}
