/*
 * Shows a rating popup: moving the rating bar reports the rating to the caller and closes the
 * popup, while the continue button closes it without reporting anything.
 */
package com.solmetix.findphone.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.solmetix.findphone.R
import com.solmetix.findphone.databinding.RateUs1PopupWindowBinding

/**
 * The default empty callback lets the framework recreate the fragment without arguments; the base
 * class then closes the restored copy.
 */
class RateAppDialogFragment(private val rateSelect: (Int)->Unit = {}) : CustomDialogFragment(
    R.layout.rate_us_1_popup_window) {

    private var binding: RateUs1PopupWindowBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = RateUs1PopupWindowBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onStart() {
        super.onStart()
        // toInt truncates the float rating, so a rating of 3.5 is reported as 3.
        binding?.let { bind ->
            bind.ratingBar.setOnRatingBarChangeListener { _, rating, _ ->
                rateSelect.invoke(rating.toInt())
                dismiss()
            }
            bind.btnContinue.root.setOnClickListener {
                dismiss()
            }
        }
    }

    override fun getBackgroundView(): View? {
        return binding?.background
    }

    override fun getCardView(): View? {
        return binding?.card
    }
}
