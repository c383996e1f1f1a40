/*
 * Adapter for the filter strip in CalendarFilterView: it inflates the given layout per item, fills
 * the three texts and forwards taps with their position. The first bind measures a laid-out cell
 * and pads the strip by half its free width on each side, and the smooth scroller centres a cell
 * in its box.
 */
package com.briterio.calendar.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.doOnNextLayout
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.briterio.calendar.data.CalendarFilterItem
import com.briterio.calendar.databinding.CalendarFilterItemViewBinding

class CalendarFilterItemView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    /**
     * Lazy, because the inflater adds children only after this view's constructor has run.
     */
    val binding by lazy { CalendarFilterItemViewBinding.bind(this) }
}

class CalendarFilterSmoothScroller(context: Context) : LinearSmoothScroller(context) {
    /**
     * Moves the view's centre to the box centre: box 0..600 and view 100..220 give (600 - 320) / 2
     * = 140.
     */
    override fun calculateDtToFit(viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snapPreference: Int) =
        (boxStart + boxEnd - viewStart - viewEnd) / 2
}

class CalendarFilterAdapter(
    private val filterView: CalendarFilterView,
    context: Context,
    private val layout: Int,
    private val items: List<CalendarFilterItem>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Taps are dropped while this is null.
     */
    var itemClickListener: ((View, Int) -> Unit)? = null

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The inflated layout's root must be a CalendarFilterItemView, or this cast throws.
        val view = holder.itemView as CalendarFilterItemView
        view.binding.run { items[position].let { txtHeader.text = it.header; txtTitle.text = it.title; txtFooter.text = it.footer } }
        // The position is read at tap time, so it stays right after items move.
        view.setOnClickListener { itemClickListener?.invoke(it, holder.bindingAdapterPosition) }

        // Once: pads both ends so that the first and last items can reach the centre.
        if (filterView.isFetchingItemWidth) return
        // Set before posting, so later binds skip this block.
        filterView.isFetchingItemWidth = true
        // Posted so the cell has a measured width.
        view.post {
            // A 360-wide strip with 120-wide cells gets 120 on each side.
            val padding = (filterView.width - view.width) / 2
            filterView.setPadding(padding, filterView.paddingTop, padding, filterView.paddingBottom)
            // Brings the first item back to the centre once the new padding applies.
            filterView.scrollToPosition(0)
            filterView.doOnNextLayout { filterView.updateScrollState(false) }
        }
    }
}
