/*
 * Shows a popup asking the user to watch rewarded videos until a viewed count reaches a needed
 * count, then closes itself. Both counts come from caller lambdas and are read again on every
 * refresh, so the caller keeps the tally. In onStart the watch button, image and loader bar are
 * wired twice through updateAdsView: once as a coroutine job driven by the ad manager's loaded
 * flow, and once with the loaded state read at that moment. Each finished video runs onShowAd and
 * then updateAdPopupWindow, which either updates the title or dismisses.
 */
package com.solmetix.findphone.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.solmetix.findphone.R
import com.solmetix.findphone.ad.AdManager
import com.solmetix.findphone.databinding.Ad2PopupWindowBinding
import com.solmetix.findphone.utils.updateAdsView
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import org.koin.core.context.GlobalContext

/**
 * Every constructor parameter has a default, so the class gets the no-argument constructor the
 * fragment framework uses when it recreates a fragment; such a copy has empty callbacks and zero
 * counts.
 */
class AdDialogFragment(
    private val onShowAd: () -> Unit = {},
    private val adManager: AdManager = GlobalContext.get().get(),
    private val onGetViewedCountAds: () -> Int = { 0 },
    private val onGetNecessaryCountAds: () -> Int = { 0 },
) : CustomDialogFragment(R.layout.ad_2_popup_window) {

    private var binding: Ad2PopupWindowBinding? = null
    private var adsViewJob: Job? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = Ad2PopupWindowBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onStart() {
        super.onStart()
        binding?.let { bind ->
            bind.btnContinue.setOnClickListener {
                dismiss()
            }
            updateAdPopupWindow()

            // The job is kept in a field so that onStop can cancel it.
            adsViewJob = lifecycleScope.updateAdsView(adManager.isRewardedVideoLoadedFlow,
                { false },
                { adManager.showRewardedVideo(requireActivity()) {
                    onShowAd.invoke()
                    updateAdPopupWindow()
                } },
                1,
                0,
                bind.watchButton,
                bind.adsImage,
                null,
                bind.adsLoaderBar)

            updateAdsView(adManager.getIsRewardedVideoLoaded(),
                { adManager.showRewardedVideo(requireActivity()) {
                    onShowAd.invoke()
                    updateAdPopupWindow()
                } },
                onGetNecessaryCountAds.invoke(),
                onGetViewedCountAds.invoke(),
                bind.watchButton, bind.adsImage, null, null, bind.adsLoaderBar)
        }
    }

    // What onStart collects ends here, so a dialog shown again collects it once.
    override fun onStop() {
        adsViewJob?.cancel()
        super.onStop()
    }

    override fun getBackgroundView(): View? {
        return binding?.background
    }

    override fun getCardView(): View? {
        return binding?.card
    }

    fun updateAdPopupWindow() {
        val viewedCount = onGetViewedCountAds.invoke()
        val necessaryCount = onGetNecessaryCountAds.invoke()
        binding?.let {
            // Example: viewed 2 and needed 3 gives the title followed by " (2/3)"; with the
            // default lambdas both counts are 0, so 0 < 0 is false and the dialog dismisses.
            if (viewedCount < necessaryCount)
                it.adsTitleText.text = getString(R.string.watch_title) +
                    String.format(" (%d/%d)", viewedCount, necessaryCount)
            else  {
                // Any exception thrown by dismiss here is ignored.
                try {
                    dismiss()
                } catch (_: Exception) {}
            }
        }
    }
}
