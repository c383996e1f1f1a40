/*
 * Shows a lineup per edition day: a day selector decides which CalendarDayFragment fills the
 * lineup container, and each pick is reported to analytics. onViewCreated binds the layout, shows
 * the tutorial when needed, wires the selector, preselects the day passed under KEY_DAY_ID on a
 * fresh start, and sets up inset padding and the search menu. A selection goes from onItemSelected
 * to open, which tracks the view, rebinds the sponsor banner and swaps the child fragment unless
 * it already shows that date. binding is only set in onViewCreated, so open and the listeners rely
 * on that having run first.
 */
package com.briterio.calendar.presentation

import android.os.Bundle
import android.util.Pair
import android.view.View
import android.widget.AdapterView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import co.novemberfive.android.ui.util.setMargin
import com.briterio.base.analytics.Analytics
import com.briterio.base.analytics.BriterioAnalytics
import com.briterio.base.view.CoreFragment
import com.briterio.base.view.EditionDateEntry
import com.briterio.calendar.R
import com.briterio.calendar.databinding.CalendarFragmentLineupBinding
import com.briterio.edition.model.database.entity.EditionDate
import dev.chrisbanes.insetter.Insetter
import dev.chrisbanes.insetter.OnApplyInsetsListener
import java.util.Calendar

class CalendarFragment : CoreFragment(R.layout.calendar_fragment_lineup), AdapterView.OnItemSelectedListener, Toolbar.OnMenuItemClickListener
{ companion object
    {
        // Argument key for the edition date id to preselect; a missing key reads as -1, which
        // means no preselection.
        const val KEY_DAY_ID: String = "args.day_id"

        // Identifies the calendar tutorial to showTutorialIfNecessary.
        private const val TUTORIAL_CALENDAR = "TUTORIAL_CALENDAR"
    }

    private lateinit var binding: CalendarFragmentLineupBinding

    // Builds the four title and body pages of the tutorial, in order, from string resources; the
    // array is spread into showTutorialIfNecessary.
    private fun getTutorialCalendarPages(): Array<android.util.Pair<CharSequence?, CharSequence?>> {
        val list =
            ArrayList<android.util.Pair<CharSequence?, CharSequence?>>()
        list.add(
            Pair.create(
                getString(R.string.calendar_tutorial_title_1),
                getString(R.string.calendar_tutorial_body_1)
            )
        )
        list.add(
            Pair.create(
                getString(R.string.calendar_tutorial_title_2),
                getString(R.string.calendar_tutorial_body_2)
            )
        )
        list.add(
            Pair.create(
                getString(R.string.calendar_tutorial_title_3),
                getString(R.string.calendar_tutorial_body_3)
            )
        )

        list.add(
            Pair.create(
                getString(R.string.calendar_tutorial_title_4),
                getString(R.string.calendar_tutorial_body_4)
            )
        )
        return list.toTypedArray()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)

        setSearchContext("artist")

        binding = CalendarFragmentLineupBinding.bind(view)
        // A navigation title from the arguments wins over the default calendar title.
        binding.txtToolbarTitle.text = arguments?.getString("nav_title") ?: getString(R.string.calendar_title)
        binding.tutorialView.showTutorialIfNecessary(TUTORIAL_CALENDAR, *getTutorialCalendarPages())
        // Tutorial analytics fire only when the tutorial view actually became visible.
        if (binding.tutorialView.isVisible)
        { Analytics.getAnalytics().trackTutorialView(BriterioAnalytics.TutorialViewScreenName.CALENDAR) }

        binding.dayselector.onItemSelectedListener = this
        // The toolbar title and the day selector share the space: the title is hidden whenever the
        // selector is shown.
        binding.txtToolbarTitle.isGone = binding.dayselector.isVisible

        val selectedDateId = arguments?.getInt(KEY_DAY_ID, -1)
        // True when there are no arguments (null) or an id was given; with null no entry id equals
        // it, so indexOfFirst gives -1 and nothing is selected.
        if (selectedDateId == null || selectedDateId != -1)
        { if (savedInstanceState == null) // We do not want this check to run when destroyed and recreated
            { val selectedIndex = binding.dayselector.entries.indexOfFirst { it.date.id == selectedDateId }
                // An id missing from the selector's entries gives -1 and leaves the current
                // selection.
                if (selectedIndex >= 0)
                { binding.dayselector.setSelection(selectedIndex) } }
        }

        // Pushes the toolbar below the top system inset and lifts the tutorial above the bottom
        // inset; requestApplyInsets makes the listener run for the current insets.
        Insetter.setOnApplyInsetsListener(view, OnApplyInsetsListener { _, insets, _ ->
            binding.toolbar.updatePadding(top = insets.systemWindowInsetTop)
            binding.tutorialView.setMargin(bottom = insets.systemWindowInsetBottom)
        })
        view.requestApplyInsets()

        binding.toolbar.inflateMenu(R.menu.search_menu)
        binding.toolbar.setOnMenuItemClickListener(this)
    }

    // Reports the calendar view with day, one-based month (Calendar.MONTH starts at 0) and year
    // joined without separators, then builds the day fragment from the filter and mode arguments.
    private fun open(date: EditionDate) {
        val cal = Calendar.getInstance()
        cal.timeInMillis = date.startMillis
        Analytics.getAnalytics().trackCalendarView(date.id.toString(), date.name ?: "", "" + cal.get(Calendar.DATE) + (cal.get(Calendar.MONTH) + 1) + cal.get(Calendar.YEAR))

        var lineupFragment: Fragment = CalendarDayFragment.forDate(date, arguments?.getString("filter"), arguments?.getString("mode"))
        // The banner is rebound before the same-date check, so it refreshes even when the fragment
        // stays.
        binding.sponsorBannerView.bind(arguments?.getString("banner_id"), date.id)

        // Don't replace the fragment when it already shows this date
        val current = childFragmentManager.findFragmentById(R.id.lineup_container)
        val currentArgs = current?.arguments
        if (current != null && currentArgs != null && currentArgs.getInt("id") == date.id) {
            return
        }

        // commitAllowingStateLoss lets the swap run even after state was saved, though such a
        // transaction can be lost if the fragment is restored.
        childFragmentManager.beginTransaction().replace(R.id.lineup_container, lineupFragment).commitAllowingStateLoss()
    }

    // Items are cast to EditionDateEntry; the pick is tracked with the same date string format as
    // in open, then the day is opened.
    override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        val entry = parent.getItemAtPosition(position) as EditionDateEntry
        val date = entry.date
        val cal = Calendar.getInstance()
        cal.timeInMillis = date.startMillis
        Analytics.getAnalytics().trackCalendarPickDay(entry.date.id.toString(), entry.date.name ?: "", "" + cal.get(Calendar.DATE) + (cal.get(Calendar.MONTH) + 1) + cal.get(Calendar.YEAR))
        open(date)
    }

    // Nothing to do; the current lineup stays.
    override fun onNothingSelected(parent: AdapterView<*>) {
    }
}
