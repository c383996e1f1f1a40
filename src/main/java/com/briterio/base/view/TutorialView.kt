/*
 * One-time paged tutorial: each button click shows the next title and body, and the click after
 * the last page hides the view and stores the key in the "tutorials" preferences, so later calls
 * with that key keep it hidden.
 */
package com.briterio.base.view

import android.content.Context
import android.util.AttributeSet
import android.util.Pair
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import com.briterio.calendar.R

class TutorialView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs)
{
    private val text = TextView(context).also { addView(it) }
    private val button = Button(context).also { addView(it) }

    fun showTutorialIfNecessary(key: String, vararg pages: Pair<CharSequence?, CharSequence?>)
    {
        val seen = context.getSharedPreferences("tutorials", Context.MODE_PRIVATE)
        isVisible = !seen.getBoolean(key, false)
        // Starts at -1 so the automatic click below shows page 0.
        var page = -1
        button.setOnClickListener {
            // With 3 pages, clicks show pages 0, 1 and 2 (next, next, done), and the fourth click
            // hides and saves.
            if (++page < pages.size)
            {
                text.text = "${pages[page].first}\n${pages[page].second}"
                button.setText(if (page < pages.lastIndex) R.string.tutorial_next else R.string.tutorial_done)
            }
            else { isVisible = false; seen.edit().putBoolean(key, true).apply() }
        }
        // A view already seen stays hidden with its text unfilled.
        if (isVisible) button.performClick()
    }
}
