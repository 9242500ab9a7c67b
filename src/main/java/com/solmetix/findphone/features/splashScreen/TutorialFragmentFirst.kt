/*
 * First tutorial page: on every start it passes the second tutorial screen to
 * setNavigateToFragment on btnNext. Its companion builds a new fragment on each read.
 */
package com.solmetix.findphone.features.splashScreen

import com.github.terrakok.cicerone.androidx.FragmentScreen
import com.solmetix.findphone.coreFeatures.BaseFragment
import com.solmetix.findphone.databinding.TutorialFragment1Binding

class TutorialFragmentFirst : BaseFragment<TutorialFragment1Binding>(TutorialFragment1Binding::inflate) {

    override fun onStart() {
        super.onStart()
        binding.btnNext.setNavigateToFragment(TutorialFragmentSecond.instance)
    }

    companion object {
        val instance: FragmentScreen
            get() = FragmentScreen { TutorialFragmentFirst() }
    }
}
