/*
 * Hosts CalendarFragment as the whole screen, passing the launching intent's extras as its
 * arguments.
 */
package com.briterio.calendar.presentation

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

class CalendarActivity : AppCompatActivity()
{
    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        // After recreation the fragment manager restores the existing fragment; adding again would
        // stack a second.
        if (savedInstanceState == null)
        { supportFragmentManager.beginTransaction().add(android.R.id.content, CalendarFragment().apply { arguments = intent.extras }).commit() }
    }
}
