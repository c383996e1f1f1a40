/*
 * Typed lookups of the calendar screen's views and of a filter cell's three texts, done once when
 * bind builds the holder.
 */
package com.briterio.calendar.databinding

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.briterio.base.view.EditionDateSpinner
import com.briterio.base.view.SponsorBannerView
import com.briterio.base.view.TutorialView
import com.briterio.calendar.R

// Written by hand in the shape of generated view bindings.

class CalendarFragmentLineupBinding(view: View) {
    /**
     * Each lookup runs in the constructor, so the view passed to bind must already contain every
     * id; a missing one throws here, because the fields are non-null.
     */
    val toolbar: Toolbar = view.findViewById(R.id.toolbar)
    val txtToolbarTitle: TextView = view.findViewById(R.id.txt_toolbar_title)
    val dayselector: EditionDateSpinner = view.findViewById(R.id.dayselector)
    val sponsorBannerView: SponsorBannerView = view.findViewById(R.id.sponsor_banner_view)
    val tutorialView: TutorialView = view.findViewById(R.id.tutorial_view)

    companion object { fun bind(view: View) = CalendarFragmentLineupBinding(view) }
}

/**
 * Bound by CalendarFilterItemView to its own children.
 */
class CalendarFilterItemViewBinding(view: View) {
    val txtHeader: TextView = view.findViewById(R.id.txt_header)
    val txtTitle: TextView = view.findViewById(R.id.txt_title)
    val txtFooter: TextView = view.findViewById(R.id.txt_footer)

    companion object { fun bind(view: View) = CalendarFilterItemViewBinding(view) }
}
