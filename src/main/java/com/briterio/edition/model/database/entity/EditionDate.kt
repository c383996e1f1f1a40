/*
 * Day and act records; an act's dateId refers to a day's id.
 */
package com.briterio.edition.model.database.entity

class EditionDate(val id: Int, val name: String?, val startMillis: Long)

class EditionAct(val dateId: Int, val artist: String, val stage: String, val time: String)
