/*
 * Shows a thank-you popup whose Next button only closes it.
 */
package com.solmetix.findphone.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.solmetix.findphone.R
import com.solmetix.findphone.databinding.RateUs2PopupWindowBinding

/**
 * closesWhenRestored is false because this popup holds no caller callbacks, so a recreated copy
 * stays on screen.
 */
class ThanksForRateDialogFragment : CustomDialogFragment(R.layout.rate_us_2_popup_window, closesWhenRestored = false) {

    private var binding: RateUs2PopupWindowBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = RateUs2PopupWindowBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onStart() {
        super.onStart()
        binding?.let {
            it.btnNext.root.setOnClickListener {
                dismiss()
            }
        }
    }

    override fun getBackgroundView(): View? {
        // The whole root serves as the background, so a touch anywhere on it outside the card's
        // screen bounds closes the popup.
        return binding?.root
    }

    override fun getCardView(): View? {
        return binding?.card
    }
}
