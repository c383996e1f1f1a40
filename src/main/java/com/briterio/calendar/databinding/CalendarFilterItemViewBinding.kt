package com.briterio.calendar.databinding

import android.view.View
import android.widget.TextView
import com.briterio.calendar.R

/** Written by hand in the shape of a generated view binding for calendar_filter_item_view. */
class CalendarFilterItemViewBinding private constructor(val txtHeader: TextView, val txtTitle: TextView, val txtFooter: TextView) {
    companion object {
        @JvmStatic
        fun bind(view: View) = CalendarFilterItemViewBinding(
            view.findViewById(R.id.txt_header),
            view.findViewById(R.id.txt_title),
            view.findViewById(R.id.txt_footer)
        )
    }
}
