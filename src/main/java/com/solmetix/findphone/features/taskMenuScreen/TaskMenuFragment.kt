/*
 * Lists the tasks from TaskMenuViewModel; the adapter's callback opens AdDialogFragment, wired to
 * the view model for playing an ad and for the viewed and needed ad counts. The adapter is rebuilt
 * on every onStart, so the done marks follow the view model each time the screen is shown.
 */
package com.solmetix.findphone.features.taskMenuScreen

import com.github.terrakok.cicerone.androidx.FragmentScreen
import com.solmetix.findphone.ad.AdManager
import com.solmetix.findphone.coreFeatures.BaseFragment
import com.solmetix.findphone.databinding.TaskMenuFragmentBinding
import com.solmetix.findphone.dialogs.AdDialogFragment
import com.solmetix.findphone.features.mainScreen.MainFragment
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

// The tasks with their done marks; "a day without ads" opens the ad dialog.
class TaskMenuFragment : BaseFragment<TaskMenuFragmentBinding>(TaskMenuFragmentBinding::inflate) {

    private val viewModel: TaskMenuViewModel by viewModel()
    private val adManager: AdManager by inject()

    override fun onStart() {
        super.onStart()
        binding.backButton.setBackToFragment(MainFragment.instance)
        updateTasks()
    }

    private fun updateTasks() {
        binding.rvTasks.adapter = TaskMenuAdapter(viewModel.getTasksCompleting()) {
            // The counts go in as functions, so the dialog reads the current numbers whenever it
            // asks, not values fixed when it was created.
            AdDialogFragment(
                { viewModel.showAd() },
                adManager,
                viewModel::getViewedCountAds,
                { viewModel.necessaryCountAds }
            ).show(childFragmentManager, AdDialogFragment::class.java.name)
        }
    }

    companion object {
        val instance: FragmentScreen
            get() = FragmentScreen { TaskMenuFragment() }
    }
}
