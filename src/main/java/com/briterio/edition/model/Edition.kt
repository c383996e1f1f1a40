/*
 * Parses the edition on the first get and keeps it in a companion field, so every later call
 * returns that same object.
 */
package com.briterio.edition.model

import android.content.Context
import com.briterio.calendar.R
import com.briterio.edition.model.database.entity.EditionAct
import com.briterio.edition.model.database.entity.EditionDate
import org.json.JSONArray
import org.json.JSONObject

/** Reads res/raw/edition.json once: dates [id, name, startMillis] and acts [date id, time, artist, stage]. */
class Edition(val dates: List<EditionDate>, val acts: List<EditionAct>)
{ companion object
    {
        private var edition: Edition? = null

        fun get(context: Context) = edition ?: JSONObject(context.resources.openRawResource(R.raw.edition).reader().readText()).run {
            // Act rows hold the time first, so columns 2, 3 and 1 fill artist, stage and time.
            Edition(rows("dates") { EditionDate(getInt(0), getString(1), getLong(2)) },
                rows("acts") { EditionAct(getInt(0), getString(2), getString(3), getString(1)) })
        }.also { edition = it }

        // Each row of the named array is itself an array read by index; a missing name or
        // non-array row throws JSONException.
        private fun <T> JSONObject.rows(name: String, row: JSONArray.() -> T) = getJSONArray(name).let { rows -> (0 until rows.length()).map { rows.getJSONArray(it).row() } }
    }
}
