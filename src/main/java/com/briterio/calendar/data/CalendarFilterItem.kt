/*
 * Texts of one filter cell: header, title and footer.
 */
package com.briterio.calendar.data

data class CalendarFilterItem(val header: String, val title: String, val footer: String)
