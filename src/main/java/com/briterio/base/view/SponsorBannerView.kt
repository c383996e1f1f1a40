package com.briterio.base.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isVisible

/**
 * Sponsor banners come from an ad service, which is not here: the layout's plain placeholder image
 * stands in for the banner.
 */
class SponsorBannerView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs)
{
    fun bind(bannerId: String?, dateId: Int)
    {
        isVisible = bannerId != null
        contentDescription = "Sponsor banner $bannerId, day $dateId"
    }
}
