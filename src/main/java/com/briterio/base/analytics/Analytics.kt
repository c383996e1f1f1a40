package com.briterio.base.analytics

import android.util.Log

object Analytics
{ fun getAnalytics() = BriterioAnalytics }

/** Stand-in for the analytics service, which is not here: each event is logged under the tag "Analytics". */
object BriterioAnalytics
{
    enum class TutorialViewScreenName { CALENDAR }

    fun trackTutorialView(screen: TutorialViewScreenName) = track("tutorial_view", screen)
    fun trackCalendarView(id: String, name: String, date: String) = track("calendar_view", id, name, date)
    fun trackCalendarPickDay(id: String, name: String, date: String) = track("calendar_pick_day", id, name, date)

    private fun track(vararg values: Any) = Log.i("Analytics", values.joinToString(" "))
}
