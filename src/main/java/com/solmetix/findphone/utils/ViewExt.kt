package com.solmetix.findphone.utils

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

fun TextView.setTextById(@StringRes id: Int) = setText(id)

fun ImageView.setTintColor(@ColorRes color: Int) = setColorFilter(ContextCompat.getColor(context, color))

// A locked item: while a video is loaded its ad icon shows and a click plays the video (onClick);
// otherwise the loader spins. The count shows the videos watched of those needed; lockView shows while locked.
fun updateAdsView(
    isLoaded: Boolean,
    onClick: () -> Unit,
    necessaryCountAds: Int,
    viewedCountAds: Int,
    clickableView: View,
    adsImage: View,
    adsCountText: TextView?,
    lockView: View?,
    adsLoaderBar: View
) {
    adsImage.visibility = if (isLoaded) View.VISIBLE else View.GONE
    adsLoaderBar.visibility = if (isLoaded) View.GONE else View.VISIBLE
    adsCountText?.text = String.format("%d/%d", viewedCountAds, necessaryCountAds)
    lockView?.visibility = if (viewedCountAds < necessaryCountAds) View.VISIBLE else View.GONE
    clickableView.setOnClickListener { if (isLoaded) onClick() }
}

// The same, following whether a video is loaded; with a day without ads nothing is shown to watch.
fun CoroutineScope.updateAdsView(
    isLoadedFlow: Flow<Boolean>,
    isWithoutAd: () -> Boolean,
    onClick: () -> Unit,
    necessaryCountAds: Int,
    viewedCountAds: Int,
    clickableView: View,
    adsImage: View,
    adsCountText: TextView?,
    adsLoaderBar: View
) = launch {
    isLoadedFlow.collect { isLoaded ->
        if (isWithoutAd()) {
            adsImage.visibility = View.GONE
            adsLoaderBar.visibility = View.GONE
        } else {
            updateAdsView(isLoaded, onClick, necessaryCountAds, viewedCountAds, clickableView, adsImage, adsCountText, null, adsLoaderBar)
        }
    }
}

// Seconds as m:ss.
fun secondToTime(seconds: Int): String = String.format("%d:%02d", seconds / 60, seconds % 60)

fun Float.secondToTime(): String = secondToTime(toInt())
