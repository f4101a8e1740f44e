/*
 * Supplies four ViewPager2 pages, each a new fragment created when the pager asks for that
 * position.
 */
package com.app.batterysaver.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.app.batterysaver.noticleaner.JunkNotificationsActivity
import com.app.batterysaver.status.fragments.StoryImageFragment
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.ui.fragments.MainFragment
import com.dorvitra.whatsdelete.fragments.WhatsDeleteFragment

class TabsPageAdapter(fm: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fm, lifecycle) {

    private val pageCount = 4
    /**
     * Maps each position to the fragment most recently created for it; a later create for the same
     * position replaces the entry.
     */
    private val fragmentCache = HashMap<Int, Fragment>()

    override fun getItemCount(): Int = pageCount

    override fun createFragment(position: Int): Fragment {
        // Positions outside 0 to 3 fall back to a WhatsDeleteFragment, though getItemCount keeps
        // the pager within 0 to 3.
        val fragment = when (position) {
            0 -> StoryImageFragment()
            1 -> WhatsDeleteFragment()
            2 -> JunkNotificationsActivity()
            3 -> MainFragment()
            else -> WhatsDeleteFragment()
        }
        fragmentCache[position] = fragment
        return fragment
    }
}
