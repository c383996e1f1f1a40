package com.briterio.edition.model

import android.content.Context
import com.briterio.calendar.R
import com.briterio.edition.model.database.entity.EditionAct
import com.briterio.edition.model.database.entity.EditionDate
import org.json.JSONArray

/** The edition's days and acts, read once from res/raw/edition.json. */
class Edition private constructor(val dates: List<EditionDate>, val acts: List<EditionAct>)
{ companion object
    {
        private var edition: Edition? = null

        fun get(context: Context): Edition = edition ?: load(context).also { edition = it }

        private fun load(context: Context): Edition
        {
            val days = JSONArray(context.resources.openRawResource(R.raw.edition).reader().readText())
            val dates = ArrayList<EditionDate>()
            val acts = ArrayList<EditionAct>()
            for (i in 0 until days.length())
            {
                val day = days.getJSONObject(i)
                val id = day.getInt("id")
                dates.add(EditionDate(id, day.getString("name"), day.getLong("startMillis")))
                val dayActs = day.getJSONArray("acts")
                for (j in 0 until dayActs.length())
                { dayActs.getJSONObject(j).run { acts.add(EditionAct(id, getString("artist"), getString("stage"), getString("time"))) } }
            }
            return Edition(dates, acts)
        }
    }
}
