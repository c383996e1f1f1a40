/*
 * Robolectric tests that launch CalendarActivity with intent extras, which reach CalendarFragment
 * as arguments, then check the toolbar and insets, the one-time tutorial, day picking, opening on
 * a day id, artist search and the fallback for an unknown day. Helpers read views by id, the
 * single calendar fragment, its single child day fragment and the messages logged under the
 * Analytics tag. Start launches the app's launcher activity, renders its screen to a file and
 * prints the texts shown.
 */
package com.briterio.calendar

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap.CompressFormat.PNG
import android.view.*
import android.widget.*
import androidx.appcompat.widget.Toolbar
import androidx.core.graphics.Insets
import androidx.core.os.bundleOf
import androidx.core.view.*
import com.briterio.calendar.presentation.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.*
import java.io.File

@RunWith(RobolectricTestRunner::class)
class CalendarTest {
    private lateinit var activity: CalendarActivity
    /**
     * setup runs create, start and resume, so views exist on return.
     */
    private fun start(vararg extras: Pair<String, Any>) = Robolectric.buildActivity(CalendarActivity::class.java,
        Intent().putExtras(bundleOf(*extras))).setup().also { activity = it.get() }
    private fun <T : View> find(id: Int) = activity.findViewById<T>(id)
    /**
     * single throws unless exactly one fragment is attached.
     */
    private val calendar get() = activity.supportFragmentManager.fragments.single() as CalendarFragment
    private val day get() = calendar.childFragmentManager.fragments.single()
    private val logs get() = ShadowLog.getLogsForTag("Analytics").map { it.msg }

    @Test fun opensCalendar() {
        start("nav_title" to "Lineup")
        // The title gets the nav_title text yet stays gone.
        assertTrue(find<TextView>(R.id.txt_toolbar_title).run { text == "Lineup" && isGone })
        val toolbar = find<Toolbar>(R.id.toolbar)
        // Three dates in the edition data.
        assertEquals(3, find<Spinner>(R.id.dayselector).count)
        // The top inset of 24 must become the toolbar's top padding and the bottom 48 the
        // tutorial's bottom margin.
        ViewCompat.dispatchApplyWindowInsets(calendar.requireView(), WindowInsetsCompat.Builder().setSystemWindowInsets(Insets.of(0, 24, 0, 48)).build())
        assertEquals(24, toolbar.paddingTop)
        assertEquals(48, find<View>(R.id.tutorial_view).marginBottom)
    }

    @Test fun tutorialShowsOnce() {
        val controller = start()
        val tutorial = find<ViewGroup>(R.id.tutorial_view)
        // The first page shows on launch; four clicks on the button, child 1, each find it still
        // visible.
        repeat(4) { assertTrue(tutorial.isVisible); tutorial[1].performClick() }
        assertFalse(tutorial.isVisible)
        // The recreated activity reads the stored key, and the tutorial_view event appears once
        // across both.
        activity = controller.recreate().get()
        assertFalse(find<View>(R.id.tutorial_view).isVisible)
        assertEquals(listOf("tutorial_view CALENDAR"), logs.filter { it.startsWith("tutorial") })
    }

    @Test fun picksDay() {
        start("banner_id" to "b1")
        val days = find<Spinner>(R.id.dayselector)
        days.setSelection(1)
        // Lets the posted selection callbacks run.
        ShadowLooper.idleMainLooper()
        // Spinner index 1 is the date with id 2 named Saturday.
        assertTrue(logs.containsAll(listOf("calendar_pick_day 2 Saturday 472026", "calendar_view 2 Saturday 472026")))
        // takeIf yields null for a hidden banner, so this also checks visibility.
        assertEquals("Banner b1, day 2", find<View>(R.id.sponsor_banner_view).takeIf { it.isVisible }?.contentDescription)
        val shown = day
        assertEquals(2, shown.arguments!!["id"])
        // Choosing the same position again must keep the same day fragment instance.
        calendar.onItemSelected(days, null, 1, 0)
        ShadowLooper.idleMainLooper()
        assertSame(shown, day)
    }

    @Test fun opensOnDay() {
        start(CalendarFragment.KEY_DAY_ID to 3)
        assertEquals(3, day.arguments!!["id"])
    }

    @Test fun searchesArtists() {
        start()
        // The search transaction is committed, so it is run before the new fragment is read.
        find<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.search, 0)
        activity.supportFragmentManager.executePendingTransactions()
        // Search replaced the calendar; its children are the EditText, then the ListView.
        val search = activity.supportFragmentManager.fragments.single().requireView() as ViewGroup
        val list = search[1] as ListView
        // Five distinct artists.
        assertEquals(5, list.count)
        (search[0] as EditText).setText("LAN")
        // Matches ignoring case.
        assertEquals(listOf("The Lanterns"), (0 until list.count).map(list.adapter::getItem))
        (search[0] as EditText).setText("zzz")
        assertEquals(0, list.count)
    }

    @Test fun listsDayLineupOfFirstDayForUnknownId() {
        // Id 9 matches no date, so the first day's acts are shown; with no banner_id extra the
        // banner is hidden.
        start(CalendarFragment.KEY_DAY_ID to 9)
        assertFalse(find<View>(R.id.sponsor_banner_view).isVisible)
        assertEquals("18:00  The Lanterns · Main\n20:30  Nora Vale · Tent", (day.requireView() as TextView).text.toString())
    }
}

/** Starts the app as a phone's launcher would, saves its screen to target/screen.png and prints its texts. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Start {
    @Test fun start() {
        val app = RuntimeEnvironment.getApplication()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // The launcher class comes from the manifest; the unchecked cast lets any activity type be
        // built.
        val screen = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get().window.decorView
        // NATIVE graphics mode draws real pixels; the target directory must exist, or opening the
        // file throws.
        File("target/screen.png").outputStream().use { screen.drawToBitmap().compress(PNG, 100, it) }
        screen.allViews.filterIsInstance<TextView>().filter { it.isShown }.forEach { println(it.text) }
    }
}
