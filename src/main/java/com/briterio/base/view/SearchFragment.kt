/*
 * Artist search built in code: a text field above a sorted list of distinct artist names, which
 * each edit narrows to names containing the text, ignoring case.
 */
package com.briterio.base.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ListView
import androidx.core.os.bundleOf
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import com.briterio.edition.model.Edition

class SearchFragment : Fragment()
{
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = LinearLayout(context).apply {
        val artists = Edition.get(context).acts.map { it.artist }.distinct().sorted()
        // A copy, because the adapter is cleared and refilled while artists stays the full source.
        val adapter = ArrayAdapter(context, android.R.layout.simple_list_item_1, artists.toMutableList())
        orientation = LinearLayout.VERTICAL
        addView(EditText(context).apply {
            // The "context" argument becomes the hint; requireArguments throws if the fragment has
            // none.
            hint = requireArguments().getString("context")
            // Empty text matches every name, so clearing the field restores the full list.
            doAfterTextChanged { text -> adapter.clear(); adapter.addAll(artists.filter { it.contains(text!!, true) }) }
        })
        addView(ListView(context).apply { this.adapter = adapter })
    }
}
