package com.briterio.calendar

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.*
import androidx.appcompat.widget.Toolbar
import androidx.core.graphics.Insets
import androidx.core.os.bundleOf
import androidx.core.view.*
import com.briterio.base.view.SearchFragment
import com.briterio.calendar.presentation.CalendarActivity
import com.briterio.calendar.presentation.CalendarFragment
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class CalendarTest {
    private fun start(vararg extras: Pair<String, Any>) =
        Robolectric.buildActivity(CalendarActivity::class.java, Intent().putExtras(bundleOf(*extras))).setup()
    private val logs get() = ShadowLog.getLogsForTag("Analytics").map { it.msg }
    private fun View.calendar() = (context as CalendarActivity).supportFragmentManager.fragments[0] as CalendarFragment
    private fun View.lineup() = calendar().childFragmentManager.findFragmentById(R.id.lineup_container)!!
    private fun spinner(vararg extras: Pair<String, Any>) = start(*extras).get().findViewById<Spinner>(R.id.dayselector)

    @Test fun opensCalendar() {
        val view = spinner("nav_title" to "Lineup").rootView.findViewById<ViewGroup>(R.id.toolbar).parent as View
        assertEquals("Lineup", view.calendar().requireArguments().getString("nav_title"))
        val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
        assertNotNull(toolbar.menu.findItem(R.id.search))
        assertEquals(3, view.findViewById<Spinner>(R.id.dayselector).count)
        assertTrue(view.findViewById<View>(R.id.txt_toolbar_title).isGone)
        ViewCompat.dispatchApplyWindowInsets(view, WindowInsetsCompat.Builder().setSystemWindowInsets(Insets.of(0, 24, 0, 48)).build())
        assertEquals(24, toolbar.paddingTop)
        assertEquals(48, view.findViewById<View>(R.id.tutorial_view).marginBottom)
    }

    @Test fun tutorialShowsOnce() {
        val activity = start()
        val tutorial = activity.get().findViewById<ViewGroup>(R.id.tutorial_view)
        repeat(3) { assertTrue(tutorial.isVisible); tutorial.getChildAt(2).performClick() }
        assertEquals("Search", (tutorial.getChildAt(0) as TextView).text)
        tutorial.getChildAt(2).performClick()
        assertFalse(tutorial.isVisible)
        assertFalse(activity.recreate().get().findViewById<View>(R.id.tutorial_view).isVisible)
        assertEquals(listOf("tutorial_view CALENDAR"), logs.filter { it.startsWith("tutorial") })
    }

    @Test fun picksDay() {
        val spinner = spinner("banner_id" to "b1")
        spinner.setSelection(1)
        ShadowLooper.idleMainLooper()
        assertTrue(logs.containsAll(listOf("calendar_pick_day 2 Saturday 472026", "calendar_view 2 Saturday 472026")))
        val banner = spinner.rootView.findViewById<View>(R.id.sponsor_banner_view)
        assertTrue(banner.isVisible)
        assertEquals("Banner b1, day 2", banner.contentDescription)
        val day = spinner.lineup()
        assertEquals(2, day.requireArguments().getInt("id"))
        spinner.calendar().onItemSelected(spinner, null, 1, 0)
        assertSame(day, spinner.lineup())
    }

    @Test fun opensOnDay() {
        val spinner = spinner(CalendarFragment.KEY_DAY_ID to 3)
        assertEquals(2, spinner.selectedItemPosition)
        assertEquals(3, spinner.lineup().requireArguments().getInt("id"))
        val unknown = spinner(CalendarFragment.KEY_DAY_ID to 9)
        assertEquals(0, unknown.selectedItemPosition)
        assertFalse(unknown.rootView.findViewById<View>(R.id.sponsor_banner_view).isVisible)
    }

    @Test fun searchesArtists() {
        val activity = start().get()
        activity.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.search, 0)
        activity.supportFragmentManager.executePendingTransactions()
        val search = activity.supportFragmentManager.fragments.single() as SearchFragment
        val field = (search.requireView() as ViewGroup).getChildAt(0) as EditText
        val list = (search.requireView() as ViewGroup).getChildAt(1) as ListView
        assertEquals(5, list.count)
        field.setText("LAN")
        assertEquals("The Lanterns", list.adapter.getItem(0))
        assertEquals(1, list.count)
        field.setText("zzz")
        assertEquals(0, list.count)
    }

    @Test fun listsDayLineup() {
        val lineup = spinner().lineup().requireView() as TextView
        assertEquals("18:00  The Lanterns · Main\n20:30  Nora Vale · Tent", lineup.text.toString())
    }
}
