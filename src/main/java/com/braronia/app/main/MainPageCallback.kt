/*
 * On every page selection, builds a MainUiRunnable with the new position and runs it at once on
 * the calling thread.
 */
package com.braronia.app.main

import androidx.viewpager2.widget.ViewPager2
import app.cart.MainUiRunnable

/** The pager's page changes: the toolbar and the page stack follow the page shown (MainUiRunnable's page path). */
class MainPageCallback(private val activity: MainActivity) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        MainUiRunnable(activity, position, 1).run()
    }
}
