package com.briterio.calendar.databinding

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.briterio.base.view.EditionDateSpinner
import com.briterio.base.view.SponsorBannerView
import com.briterio.base.view.TutorialView
import com.briterio.calendar.R

/** Written by hand in the shape of a generated view binding for calendar_fragment_lineup. */
class CalendarFragmentLineupBinding private constructor(
    val toolbar: Toolbar,
    val txtToolbarTitle: TextView,
    val dayselector: EditionDateSpinner,
    val sponsorBannerView: SponsorBannerView,
    val tutorialView: TutorialView
) {
    companion object {
        @JvmStatic
        fun bind(view: View) = CalendarFragmentLineupBinding(
            view.findViewById(R.id.toolbar),
            view.findViewById(R.id.txt_toolbar_title),
            view.findViewById(R.id.dayselector),
            view.findViewById(R.id.sponsor_banner_view),
            view.findViewById(R.id.tutorial_view)
        )
    }
}
