/*
 * One day's lineup as plain text: forDate stores the date id with filter and mode strings as
 * arguments, and the view lists every act whose dateId matches.
 */
package com.briterio.calendar.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.briterio.edition.model.Edition
import com.briterio.edition.model.database.entity.EditionDate

class CalendarDayFragment : Fragment()
{ companion object
    {
        fun forDate(date: EditionDate, filter: String?, mode: String?) =
            CalendarDayFragment().apply { arguments = bundleOf("id" to date.id, "filter" to filter, "mode" to mode) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = TextView(context).apply {
        // getInt gives 0 when "id" is absent.
        val id = requireArguments().getInt("id")
        // One line per act, e.g. "18:00  The Lanterns · Main"; no match gives empty text.
        text = Edition.get(context).acts.filter { it.dateId == id }.joinToString("\n") { "${it.time}  ${it.artist} · ${it.stage}" }
    }
}
