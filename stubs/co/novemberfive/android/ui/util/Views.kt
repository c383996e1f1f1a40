// Stand-in for the outside co.novemberfive view helpers; each hands on to androidx core-ktx.
package co.novemberfive.android.ui.util

import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.core.view.updateMargins
import androidx.core.view.children as coreChildren

fun View.setMargin(left: Int? = null, top: Int? = null, right: Int? = null, bottom: Int? = null) =
    updateLayoutParams<ViewGroup.MarginLayoutParams> { updateMargins(left ?: leftMargin, top ?: topMargin, right ?: rightMargin, bottom ?: bottomMargin) }

val ViewGroup.children get() = coreChildren
