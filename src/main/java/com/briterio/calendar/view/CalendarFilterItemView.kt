package com.briterio.calendar.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.briterio.calendar.databinding.CalendarFilterItemViewBinding

/** The root view of calendar_filter_item_view. */
class CalendarFilterItemView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    val binding by lazy { CalendarFilterItemViewBinding.bind(this) }
}
