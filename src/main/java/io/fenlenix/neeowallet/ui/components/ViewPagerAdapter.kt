/*
 * A FragmentPagerAdapter over a fixed list of fragments with optional titles. Only the current
 * page's fragment is moved to resumed. When titles are given, the list must have an entry for
 * every fragment position.
 */
package io.fenlenix.neeowallet.ui.components

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class ViewPagerAdapter(
    childFragmentManager: FragmentManager,
    private val childFragments: List<Fragment>,
    private val titlesList: List<String>? = null
) :
    FragmentPagerAdapter(childFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getPageTitle(position: Int): String? {
        // Without a titles list, every page title is null.
        if (titlesList != null)
            return titlesList[position]

        return null
    }

    override fun getItem(position: Int): Fragment {
        return childFragments[position]
    }

    override fun getCount() = childFragments.size

}
