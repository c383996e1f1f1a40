package com.briterio.calendar.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.briterio.calendar.data.CalendarFilterItem
import com.briterio.calendar.databinding.CalendarFilterItemViewBinding

class CalendarFilterItemView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    val binding by lazy { CalendarFilterItemViewBinding.bind(this) }
}

/** Brings its target to the centre, where the LinearSnapHelper snaps. */
class CalendarFilterSmoothScroller(context: Context) : LinearSmoothScroller(context) {
    override fun calculateDtToFit(viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snapPreference: Int) =
        (boxStart + boxEnd - viewStart - viewEnd) / 2
}

class CalendarFilterAdapter(
    private val filterView: CalendarFilterView,
    private val context: Context,
    private val layout: Int,
    private val items: List<CalendarFilterItem>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var itemClickListener: ((View, Int) -> Unit)? = null

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        object : RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(layout, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val view = holder.itemView as CalendarFilterItemView
        view.binding.txtHeader.text = items[position].header
        view.binding.txtTitle.text = items[position].title
        view.binding.txtFooter.text = items[position].footer
        view.setOnClickListener { itemClickListener?.invoke(it, holder.bindingAdapterPosition) }

        // Once an item is laid out, pad both ends so that the first and last items can reach the centre.
        if (filterView.isFetchingItemWidth) return
        filterView.isFetchingItemWidth = true
        view.post {
            val padding = (filterView.width - view.width) / 2
            filterView.setPadding(padding, filterView.paddingTop, padding, filterView.paddingBottom)
            filterView.post { filterView.updateScrollState(false) }
        }
    }
}
