/*
 * Feeds a ViewPager2 a list of existing fragment instances and uses each fragment's hash code as
 * its stable item id. pageIds mirrors those ids so that containsItem can tell which kept fragments
 * are still listed.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.nearby.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class NearByMainAdapter(fa: FragmentActivity) : FragmentStateAdapter(fa) {
    private var fragmentsList: List<Fragment> = mutableListOf()
    private var pageIds = mutableListOf<Long>()

    constructor(fa: FragmentActivity, fList: List<Fragment>) : this(fa) {
        fragmentsList = fList
        pageIds = mutableListOf()
        fragmentsList.forEach { fragment ->
            pageIds.add(fragment.hashCode().toLong())
        }
    }

    /**
     * Stores the caller's list itself and rebuilds pageIds before notifying, so containsItem
     * already answers for the new pages when the pager drops old ones.
     */
    fun updateFragment(data: MutableList<Fragment>){
        fragmentsList = data
        pageIds.clear()
        fragmentsList.forEach { fragment ->
            pageIds.add(fragment.hashCode().toLong())
        }
        notifyDataSetChanged()
    }


    override fun createFragment(pos: Int): Fragment {
        // Returns the stored instance instead of building a new fragment.
        return fragmentsList[pos]
    }

    override fun getItemCount(): Int {
        return fragmentsList.size

    }

    override fun getItemId(position: Int): Long {
        return fragmentsList[position].hashCode().toLong()
    }

    override fun containsItem(itemId: Long): Boolean {
        return pageIds.contains(itemId)
    }
}
