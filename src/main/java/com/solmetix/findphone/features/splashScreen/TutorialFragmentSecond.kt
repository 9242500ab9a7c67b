/*
 * Second tutorial page: on every start it passes the third tutorial screen to
 * setNavigateToFragment on btnNext. Its companion builds a new fragment on each read.
 */
package com.solmetix.findphone.features.splashScreen

import com.github.terrakok.cicerone.androidx.FragmentScreen
import com.solmetix.findphone.coreFeatures.BaseFragment
import com.solmetix.findphone.databinding.TutorialFragment2Binding

class TutorialFragmentSecond : BaseFragment<TutorialFragment2Binding>(TutorialFragment2Binding::inflate) {

    override fun onStart() {
        super.onStart()
        binding.btnNext.setNavigateToFragment(TutorialFragmentThirst.instance)
    }

    companion object {
        val instance: FragmentScreen
            get() = FragmentScreen { TutorialFragmentSecond() }
    }
}
