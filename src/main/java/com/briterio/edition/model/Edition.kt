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

        fun get(context: Context) = edition ?: read(JSONArray(context.resources.openRawResource(R.raw.edition).reader().readText())).also { edition = it }

        private fun read(days: JSONArray): Edition
        {
            val dates = ArrayList<EditionDate>()
            val acts = ArrayList<EditionAct>()
            for (i in 0 until days.length()) days.getJSONObject(i).run {
                dates.add(EditionDate(getInt("id"), getString("name"), getLong("startMillis")))
                val dayActs = getJSONArray("acts")
                for (j in 0 until dayActs.length()) dayActs.getJSONObject(j).let {
                    acts.add(EditionAct(getInt("id"), it.getString("artist"), it.getString("stage"), it.getString("time")))
                }
            }
            return Edition(dates, acts)
        }
    }
}
