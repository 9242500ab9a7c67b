/*
 * Last tutorial page: on start it passes the language setup screen to setNavigateToFragment on
 * btnNext. It then saves a notifications music pack in a coroutine tied to the fragment's
 * lifecycle.
 */
package com.solmetix.findphone.features.splashScreen

import androidx.lifecycle.lifecycleScope
import com.github.terrakok.cicerone.androidx.FragmentScreen
import com.solmetix.findphone.coreFeatures.BaseFragment
import com.solmetix.findphone.databinding.TutorialFragment3Binding
import com.solmetix.findphone.entity.MusicPackMode
import com.solmetix.findphone.entity.Packs
import com.solmetix.findphone.entity.musicEntities.SavedMusicPackImpl
import com.solmetix.findphone.features.splashScreen.selectLanguage.SetupLanguageFragment
import kotlinx.coroutines.launch

class TutorialFragmentThirst : BaseFragment<TutorialFragment3Binding>(TutorialFragment3Binding::inflate) {

    override fun onStart() {
        super.onStart()
        binding.btnNext.setNavigateToFragment(SetupLanguageFragment.instance)

        /*
        * creates and saves a dummy notifications pack with no entries
        * */
        lifecycleScope.launch {
                // Launched from onStart, so every start repeats the save; for example, coming back
                // from the background saves the pack again. The coroutine is cancelled with
                // lifecycleScope when the fragment is destroyed.
                SavedMusicPackImpl(
                    Packs.NOT_6,
                    MusicPackMode.NOTIFICATIONS,
                    arrayListOf()
                ).save()
        }
    }

    companion object {
        /**
         * Each read returns a new FragmentScreen that creates a fresh TutorialFragmentThirst.
         */
        val instance: FragmentScreen
            get() = FragmentScreen { TutorialFragmentThirst() }
    }
}
