package com.briterio.edition.model.database.entity

class EditionDate(val id: Int, val name: String?, val startMillis: Long)

/** One act of a day's lineup. */
class EditionAct(val dateId: Int, val artist: String, val stage: String, val time: String)
