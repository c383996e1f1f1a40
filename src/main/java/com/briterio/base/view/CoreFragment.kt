/*
 * Base fragment that opens the artist search: a subclass sets a context string, and choosing the
 * search item swaps this fragment for SearchFragment, passing that string along.
 */
package com.briterio.base.view

import android.view.MenuItem
import androidx.annotation.LayoutRes
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.briterio.calendar.R

open class CoreFragment(@LayoutRes layout: Int) : Fragment(layout)
{
    private var searchContext: String? = null

    fun setSearchContext(context: String)
    { searchContext = context }

    open fun onMenuItemClick(item: MenuItem): Boolean
    {
        if (item.itemId != R.id.search) return false
        // Replaces whatever fills this fragment's container, and backs up onto the stack so Back
        // returns here; searchContext stays null if never set.
        parentFragmentManager.beginTransaction().replace(id, SearchFragment::class.java, bundleOf("context" to searchContext)).addToBackStack(null).commit()
        return true
    }
}
