/*
 * Builds the options screen: back and three menu panels are each given a router screen,
 * do-not-disturb opens a system settings screen, rate shows a dialog, and share, policy and other
 * apps start outside activities. All wiring happens in onStart, so the listeners are set again
 * each time the screen becomes visible. Sharing goes through share, which starts a chooser and
 * then has OptionsViewModel record the share in Preferences.
 */
package com.solmetix.findphone.features.optionsScreen

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.github.terrakok.cicerone.androidx.FragmentScreen
import com.solmetix.findphone.R
import com.solmetix.findphone.coreFeatures.BaseFragment
import com.solmetix.findphone.databinding.OptionsFragmentBinding
import com.solmetix.findphone.dialogs.RateAppDialogFragment
import com.solmetix.findphone.dialogs.ThanksForRateDialogFragment
import com.solmetix.findphone.features.mainScreen.MainFragment
import com.solmetix.findphone.features.optionsScreen.autoLaunch.AutoLaunchFragment
import com.solmetix.findphone.features.optionsScreen.permissions.PermissionsFragment
import com.solmetix.findphone.features.splashScreen.selectLanguage.SetupLanguageFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class OptionsFragment : BaseFragment<OptionsFragmentBinding>(OptionsFragmentBinding::inflate) {

    private val viewModel: OptionsViewModel by viewModel()

    override fun onStart() {
        super.onStart()
        with(binding) {
            backButton.setBackToFragment(MainFragment.instance)
            autoLaunchMenuPanel.setNavigateToFragment(AutoLaunchFragment.instance)
            languageMenuPanel.setNavigateToFragment(SetupLanguageFragment.instance)
            permissionMenuPanel.setNavigateToFragment(PermissionsFragment.getInstance())
            // Opens the system screen where the user grants the app access to Do Not Disturb
            // policy.
            dndMenuPanel.setOnClickListener { startActivity(Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS)) }
            rateMenuPanel.setOnClickListener {
                // The rate dialog gets a callback that shows the thanks dialog; both go through
                // parentFragmentManager with their class names as tags.
                RateAppDialogFragment {
                    ThanksForRateDialogFragment().show(parentFragmentManager, ThanksForRateDialogFragment::class.java.name)
                }.show(parentFragmentManager, RateAppDialogFragment::class.java.name)
            }
            shareAppMenuPanel.setOnClickListener { share() }
            policyMenuPanel.setOnClickListener { openLink(getString(R.string.policy_url)) }
            otherAppsMenuPanel.setOnClickListener { openLink(getString(R.string.whistle_url)) }
        }
    }

    private fun share() {
        val text = getString(R.string.share_text) + " " + getString(R.string.clap_url)
        startActivity(Intent.createChooser(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text), null))
        // The share is recorded as soon as the chooser starts, whether or not the user then picks
        // a target.
        viewModel.setSharedApp()
    }

    /**
     * Hands the URL to an app that handles ACTION_VIEW for it, usually a browser.
     */
    private fun openLink(url: String) = startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))

    companion object {
        // Each call returns a new FragmentScreen that creates a fresh OptionsFragment when the
        // router shows it.
        fun getInstance() = FragmentScreen { OptionsFragment() }
    }
}
