package com.briterio.base.view

import android.content.Context
import android.util.AttributeSet
import android.util.Pair
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import com.briterio.calendar.R

/** Pages of a tutorial, shown one after another until the user has gone through them once for a key. */
class TutorialView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs)
{
    private val title = TextView(context)
    private val body = TextView(context)
    private val button = Button(context)

    init
    {
        orientation = VERTICAL
        addView(title)
        addView(body)
        addView(button)
    }

    fun showTutorialIfNecessary(key: String, vararg pages: Pair<CharSequence?, CharSequence?>)
    {
        val preferences = context.getSharedPreferences("tutorials", Context.MODE_PRIVATE)
        isVisible = !preferences.getBoolean(key, false)
        if (isVisible) show(0, pages) { preferences.edit().putBoolean(key, true).apply() }
    }

    private fun show(page: Int, pages: Array<out Pair<CharSequence?, CharSequence?>>, onDone: () -> Unit)
    {
        title.text = pages[page].first
        body.text = pages[page].second
        val last = page == pages.lastIndex
        button.setText(if (last) R.string.tutorial_done else R.string.tutorial_next)
        button.setOnClickListener { if (last) { isVisible = false; onDone() } else show(page + 1, pages, onDone) }
    }
}
