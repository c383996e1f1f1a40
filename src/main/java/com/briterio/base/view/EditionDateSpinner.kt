/*
 * Drop-down of every date of the loaded edition, one entry per date, in the order Edition lists
 * them.
 */
package com.briterio.base.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ArrayAdapter
import androidx.appcompat.widget.AppCompatSpinner
import com.briterio.edition.model.Edition
import com.briterio.edition.model.database.entity.EditionDate

/**
 * The adapter labels entries by toString, so a date with a null name shows an empty row.
 */
class EditionDateEntry(val date: EditionDate)
{ override fun toString() = date.name ?: "" }

class EditionDateSpinner(context: Context, attrs: AttributeSet?) : AppCompatSpinner(context, attrs)
{
    /**
     * The adapter shares this list, so spinner position i is entries[i].
     */
    val entries = Edition.get(context).dates.map(::EditionDateEntry)

    init
    { adapter = ArrayAdapter(context, android.R.layout.simple_spinner_dropdown_item, entries) }
}
