package com.dorvitra.whatsdelete.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.dorvitra.whatsdelete.fragments.ChatFragment
import com.dorvitra.whatsdelete.fragments.MediaFragment

/**
 * fragmentManager and lifecycle must not be null. Position 0 is ChatFragment and every other
 * position MediaFragment, so any count above 2 repeats MediaFragment.
 */
class HomeViewPagerAdapter(
    fragmentManager: FragmentManager?,
    lifecycle: Lifecycle?,
    val fragmentCount: Int
) : FragmentStateAdapter(fragmentManager!!, lifecycle!!) {
    override fun getItemCount(): Int {
        return fragmentCount
    }

    /**
     * The pager keeps no references to its pages, so the host reaches them through this map.
     */
    private val fragments = HashMap<Int, Fragment>()

    fun getFragment(position: Int): Fragment? = fragments[position]

    override fun createFragment(position: Int): Fragment {



        val fragment = if (position == 0) ChatFragment() else MediaFragment()
        fragments[position] = fragment
        return fragment

    }
}
