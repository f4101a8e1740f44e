/*
 * Supplies ViewPager2 pages: position 0 is a ChatFragment and every other position is a
 * MediaFragment, all built up front so getFragment can return them before they are shown.
 * createFragment hands out the pre-built instance the first time, and a fresh one for any later
 * request for that position.
 */
package com.dorvitra.whatsdelete.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.dorvitra.whatsdelete.fragments.ChatFragment
import com.dorvitra.whatsdelete.fragments.MediaFragment

class HomeViewPagerAdapter(
    fragmentManager: FragmentManager?,
    lifecycle: Lifecycle?,
    val fragmentCount: Int
) : FragmentStateAdapter(fragmentManager!!, lifecycle!!) {
    override fun getItemCount(): Int {
        return fragmentCount
    }

    /**
     * The pages, made up front: the host reaches them through getFragment, even before the pager
     * has shown them.
     */
    private val fragments = MutableList<Fragment>(fragmentCount) { if (it == 0) ChatFragment() else MediaFragment() }

    private val handedOut = BooleanArray(fragmentCount)

    private val pagerFragmentManager: FragmentManager = fragmentManager!!

    /**
     * Prefers the fragment the manager holds under the tag "f" plus the position, and falls back
     * to the pre-built one.
     */
    fun getFragment(position: Int): Fragment =
        pagerFragmentManager.findFragmentByTag("f$position") ?: fragments[position]

    override fun createFragment(position: Int): Fragment {
        if (handedOut[position]) {
            fragments[position] = if (position == 0) ChatFragment() else MediaFragment()
        }
        handedOut[position] = true



        return fragments[position]

    }
}
