package com.briterio.base.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isVisible

/** Stand-in: banners come from an ad service, which is not here; the layout shows a placeholder. */
class SponsorBannerView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs)
{
    fun bind(bannerId: String?, dateId: Int)
    {
        isVisible = bannerId != null
        contentDescription = "Banner $bannerId, day $dateId"
    }
}
