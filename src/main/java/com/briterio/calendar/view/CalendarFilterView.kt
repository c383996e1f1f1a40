/*
 * Horizontal, snapping strip of calendar filter items that reports which item sits at the snap
 * point. bind installs the layout manager and adapter; after that, drags, idle scroll states,
 * clicks and smoothScrollToPosition all lead to selectPosition. selectPosition keeps
 * oldSelectedPosition as the one record of the selection, skips repeats, passes the item, the
 * title's rect and a doScroll flag to onItemSelected, and restyles the attached children.
 * Selection and padding survive recreation through a Bundle built in onSaveInstanceState.
 */
package com.briterio.calendar.view

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.util.Log
import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import co.novemberfive.android.collections.collections.observable.ArrayListObservable
import co.novemberfive.android.ui.util.children
import com.briterio.calendar.R
import com.briterio.calendar.data.CalendarFilterItem

/**
 * Receives the selected item, the title's rect within the item view and whether the caller should
 * scroll.
 */
typealias OnCalendarFilterItemSelectedListener = (CalendarFilterItem, Rect, Boolean) -> Unit

class CalendarFilterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    private val snapHelper = LinearSnapHelper()
    /**
     * One scroller is reused for every smoothScrollToPosition call; its target is set anew each
     * time.
     */
    private var smoothScroller: CalendarFilterSmoothScroller

    /**
     * NO_POSITION means nothing is selected. selectPosition ignores a position equal to this value.
     */
    internal var oldSelectedPosition = NO_POSITION
    /**
     * Saved and restored with the view state.
     */
    internal var isFetchingItemWidth = false

    /**
     * Called from selectPosition only for positions that exist in filterItems.
     */
    var onItemSelected: OnCalendarFilterItemSelectedListener? = null

    /**
     * Items from the last bind; adapter positions index into this list.
     */
    private var filterItems = listOf<CalendarFilterItem>()

    init {
        smoothScroller = CalendarFilterSmoothScroller(context)
        snapHelper.attachToRecyclerView(this)

        // By setting the clip to padding to false, we can push the recyclerview items back to the start instead of having a clipped overflow area
        clipToPadding = false

        // Update snap position after a dragging state
        addOnScrollListener(object : OnScrollListener() {
            // Set on drag start and cleared only at idle, so it stays true through any settling
            // after a drag; scrolls without a drag update the selection only once idle.
            private var isDragging = false
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                when (newState) {
                    SCROLL_STATE_DRAGGING -> {
                        isDragging = true
                    }
                    SCROLL_STATE_IDLE -> {
                        isDragging = false
                        updateScrollState()
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                if (isDragging)
                    updateScrollState()
            }
        })
    }

    internal fun updateScrollState(doScroll: Boolean = true) {
        // When the snap helper finds no view, nothing changes.
        val snapView = snapHelper.findSnapView(layoutManager)
            ?: return

        val pos = getChildAdapterPosition(snapView)
        selectPosition(pos, snapView, doScroll)
    }

    /**
     * Must run before any scroll or selection logic, since it creates the layout manager and
     * adapter; a new bind replaces both.
     */
    fun bind(filterItems: List<CalendarFilterItem>) {
        this.filterItems = filterItems

        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        adapter = CalendarFilterAdapter(this, context, R.layout.calendar_filter_item_view, ArrayListObservable(filterItems)).apply {
            // A click selects at once, then the reset lets smoothScrollToPosition pass its guard;
            // if the clicked child is attached, smoothScrollToPosition selects it again with
            // doScroll false, so onItemSelected runs twice.
            itemClickListener = { view, pos ->
                selectPosition(pos, view, doScroll = true)
                // So we can always scroll to the same position and still trigger on a click. Otherwise nothing happens as we don't scroll.
                oldSelectedPosition = NO_POSITION
                smoothScrollToPosition(pos)
            }
        }
    }

    override fun smoothScrollToPosition(position: Int) {
        // Scrolling to the current selection does nothing.
        if (oldSelectedPosition == position) return
        smoothScroller.targetPosition = position
        layoutManager?.startSmoothScroll(smoothScroller)

        // Make sure to track the position, in case the scroller is interrupted
        val view = children.firstOrNull { getChildAdapterPosition(it) == position } ?: return
        selectPosition(position, view, false)
    }

    /**
     * Every attached child must be a CalendarFilterItemView; the one at position gets the selected
     * text styles and all others the normal ones.
     */
    private fun updateSelectionState(position: Int) {
        children.forEach {
            val filterItemView = (it as CalendarFilterItemView)
            if (getChildAdapterPosition(it) == position) {
                filterItemView.binding.txtTitle.setTextAppearance(R.style.calendar_day_selected_value)
                filterItemView.binding.txtHeader.setTextAppearance(R.style.calendar_day_selected_item)
                filterItemView.binding.txtFooter.setTextAppearance(R.style.calendar_day_selected_item)
            } else {
                filterItemView.binding.txtTitle.setTextAppearance(R.style.calendar_day_value)
                filterItemView.binding.txtHeader.setTextAppearance(R.style.calendar_day_item)
                filterItemView.binding.txtFooter.setTextAppearance(R.style.calendar_day_item)
            }
        }
    }

    internal fun selectPosition(position: Int, child: View, doScroll: Boolean) {
        // Repeating the current position does nothing, so continuous drag updates don't re-fire
        // the listener.
        if (oldSelectedPosition == position) return

        val filterItemView = child as CalendarFilterItemView

        val itemRect = Rect()
        // The visible rect is in the title's own coordinates. For example, a rect with top 0 and
        // bottom 40 and a title top of 12 ends as top 12 and bottom 52, left and right unchanged.
        filterItemView.binding.txtTitle.getLocalVisibleRect(itemRect)

        Log.d("Calendar", "Rect: Top ${itemRect.top} + ${filterItemView.binding.txtTitle.top}")
        // Move the visible rect to the title's vertical position, keeping its height
        val height = itemRect.height()
        itemRect.top = filterItemView.binding.txtTitle.top
        itemRect.bottom = height + itemRect.top

        // Recorded before the listener runs, so a nested selectPosition call for the same position
        // from the listener is ignored.
        oldSelectedPosition = position
        // A position outside filterItems, such as NO_POSITION, still updates oldSelectedPosition
        // and the styling but skips the listener.
        val selectedItem = filterItems.getOrNull(position)
        selectedItem?.let { onItemSelected?.invoke(it, itemRect, doScroll) }

        updateSelectionState(position)
    }

    /**
     * Wraps the superclass state with the selection, the flag and the horizontal padding under
     * fixed keys.
     */
    override fun onSaveInstanceState(): Parcelable = bundleOf(
        "selectedPos" to oldSelectedPosition,
        "isFetchingItemWidth" to isFetchingItemWidth,
        "paddingStart" to paddingStart,
        "paddingEnd" to paddingEnd,
        "super" to super.onSaveInstanceState()
    )

    override fun onRestoreInstanceState(state: Parcelable?) {
        val bundle = state as? Bundle
        // A state that is not a Bundle gives the superclass null and leaves every field unchanged
        // except isFetchingItemWidth, which resets to false.
        super.onRestoreInstanceState(bundle?.getParcelable("super"))

        val savedSelectedPosition = bundle?.getInt("selectedPos", NO_POSITION)
        isFetchingItemWidth = bundle?.getBoolean("isFetchingItemWidth") ?: false
        // The saved paddingStart and paddingEnd are applied as left and right padding.
        bundle?.getInt("paddingStart")?.let { setPadding(it, paddingTop, paddingRight, paddingBottom) }
        bundle?.getInt("paddingEnd")?.let { setPadding(paddingLeft, paddingTop, it, paddingBottom) }

        // A saved NO_POSITION keeps the current oldSelectedPosition.
        if (savedSelectedPosition != null && savedSelectedPosition != NO_POSITION) oldSelectedPosition = savedSelectedPosition
    }
}
