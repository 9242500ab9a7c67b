/*
 * Shows the splash layout and, each time the fragment starts, passes the first tutorial screen to
 * setNavigateToFragment on its btnNext button.
 */
package com.solmetix.findphone.features.splashScreen

import com.github.terrakok.cicerone.androidx.FragmentScreen
import com.solmetix.findphone.coreFeatures.BaseFragment
import com.solmetix.findphone.databinding.SplashScreenFragmentBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class CustomSplashFragment : BaseFragment<SplashScreenFragmentBinding>(SplashScreenFragmentBinding::inflate) {
    private val viewModel: CustomSplashViewModel by viewModel()

    override fun onStart() {
        super.onStart()
        // Done in onStart, so the target is set again after every return to the foreground.
        binding.btnNext.setNavigateToFragment(
            TutorialFragmentFirst.instance
        )
    }

    companion object {
        /**
         * A getter rather than a stored value, so each read gives a new FragmentScreen whose
         * lambda builds a fresh CustomSplashFragment.
         */
        val instance: FragmentScreen
            get() = FragmentScreen { CustomSplashFragment() }

    }
}
