package com.briterio.calendar.view

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

/** Brings its target to the centre, where the LinearSnapHelper snaps. */
class CalendarFilterSmoothScroller(context: Context) : LinearSmoothScroller(context) {
    override fun calculateDtToFit(viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snapPreference: Int) =
        (boxStart + boxEnd - viewStart - viewEnd) / 2
}
