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

    override fun createFragment(position: Int): Fragment {



        return if (position == 0) ChatFragment() else MediaFragment()

    }
}
