/*
 * Robolectric tests for CalendarFilterView: each gets a fresh activity with a strip bound to three
 * items, records every onItemSelected call as item and scroll flag, and idles the looper so posted
 * padding and scroll work settle. They check tap selection and centring, drag snapping and
 * restored state.
 */
package com.briterio.calendar.view

import android.app.Activity
import android.os.Parcelable
import android.util.SparseArray
import android.view.MotionEvent.*
import androidx.core.view.children
import com.briterio.calendar.data.CalendarFilterItem
import org.junit.Assert.*
import org.junit.*
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.shadows.ShadowLooper.idleMainLooper
import java.util.concurrent.TimeUnit.SECONDS

@RunWith(RobolectricTestRunner::class)
class CalendarFilterViewTest {
    private val items = (1..3).map { CalendarFilterItem("Jul", "$it", "") }
    private val selected = ArrayList<Pair<CalendarFilterItem, Boolean>>()
    private lateinit var view: CalendarFilterView
    private fun title(i: Int) = (view.getChildAt(i) as CalendarFilterItemView).binding.txtTitle.currentTextColor
    /**
     * A child is centred when left + right equals the strip width; first throws if none is.
     */
    private fun centred() = view.getChildAdapterPosition(view.children.first { it.left + it.right == view.width })

    @Before fun bind() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The id lets saveHierarchyState record this view's state, since views without one are
        // skipped.
        view = CalendarFilterView(activity, null).apply { id = 1; activity.setContentView(this); bind(items) }
        // The first selection arrives during idling, so setting the listener after bind still
        // records it.
        view.onItemSelected = { item, _, doScroll -> selected.add(item to doScroll) }
        idleMainLooper(2, SECONDS)
    }

    @Test fun tapSelectsAndCentres() {
        assertEquals(listOf(items[0] to false), selected)
        // Child 2 is the third item, so a tap selects it with scrolling.
        view.getChildAt(2).performClick()
        assertEquals(items[2] to true, selected[1])
        idleMainLooper(2, SECONDS)
        assertEquals(2, centred())
        assertEquals(items[2], selected.last().first)
        // The unselected title colour first, then the selected one.
        assertEquals(listOf(0xFF616161, 0xFFC2185B).map { it.toInt() }, listOf(title(0), title(2)))
    }

    @Test fun dragSelectsSnappedItem() {
        // Drags from x 300 to 100 in 10-pixel steps 10 ms apart, y fixed, then lifts.
        for (i in 0..20) view.dispatchTouchEvent(obtain(0, i * 10L, if (i == 0) ACTION_DOWN else if (i < 20) ACTION_MOVE else ACTION_UP, 300f - i * 10, 9f, 0))
        idleMainLooper(2, SECONDS)
        assertNotEquals(0, centred())
        assertEquals(items[centred()], selected.last().first)
    }

    @Test fun restoresSelectionAndPaddings() {
        val state = SparseArray<Parcelable>().also { view.saveHierarchyState(it) }
        val restored = CalendarFilterView(view.context, null).apply { id = 1; restoreHierarchyState(state) }
        // Selection 0 and the padding of 120 on each side come back without binding or layout.
        assertEquals(listOf(0, 120, 120), listOf(restored.oldSelectedPosition, restored.paddingStart, restored.paddingEnd))
    }
}
