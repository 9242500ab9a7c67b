/*
 * Hosts fragments in a single container and routes navigation through Cicerone. onCreate sets the
 * first root screen, onResumeFragments attaches the navigator and onPause detaches it, so router
 * commands reach the fragment manager only while the activity is resumed. After each resume,
 * delayed runnables on a main-thread handler first hide the action bar and then switch the
 * container to immersive full-screen mode. Views looked up by id are kept in viewCache.
 */
package com.solmetix.findphone.presentation.view.activity.view

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.github.terrakok.cicerone.Command
import com.github.terrakok.cicerone.Navigator
import com.github.terrakok.cicerone.NavigatorHolder
import com.github.terrakok.cicerone.Router
import com.github.terrakok.cicerone.androidx.AppNavigator
import com.github.terrakok.cicerone.androidx.FragmentScreen
import com.solmetix.findphone.MainActivityViewModel
import com.solmetix.findphone.R
import com.solmetix.findphone.databinding.ActivityMainBinding
import com.solmetix.findphone.features.mainScreen.MainFragment
import com.solmetix.findphone.features.splashScreen.CustomSplashFragment
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class MainActivity : AppCompatActivity() {
    private lateinit var binding: ActivityMainBinding
    private val viewModel: MainActivityViewModel by viewModel()
    private val router: Router by inject()
    /**
     * Runs pending fragment transactions right after each command, so the next fragment is
     * attached before applyCommand returns; every transaction also gets the open transition.
     */
    private var fragmentNavigator: Navigator = object : AppNavigator(this, R.id.fragmentContainerView) {
        override fun applyCommand(command: Command) {
            super.applyCommand(command)
            supportFragmentManager.executePendingTransactions()
        }

        override fun setupFragmentTransaction(
            screen: FragmentScreen, fragmentTransaction: FragmentTransaction,
            currentFragment: Fragment?, nextFragment: Fragment
        ) {
            super.setupFragmentTransaction(screen, fragmentTransaction, currentFragment, nextFragment)
            fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
        }
    }
    private val navigatorHolder: NavigatorHolder by inject()
    /**
     * Milliseconds between hiding the action bar and entering immersive mode.
     */
    private val hideDelay = 300
    /**
     * Milliseconds after resume before the action bar is hidden, so immersive mode starts about
     * 500 + 300 = 800 ms after resume.
     */
    private val showDelay = 500
    private val handler: Handler = Handler(Looper.getMainLooper())
    var viewCache: MutableMap<Int, View> = mutableMapOf()
    private val immersiveRunnable = Runnable {
        // If the container is not in the layout, the runnable does nothing.
        val rootLayout = findViewCached(R.id.fragmentContainerView) ?: return@Runnable
        // Hide the status and navigation bars and keep the layout stable while they are hidden
        @Suppress("DEPRECATION")
        rootLayout.systemUiVisibility = (View.SYSTEM_UI_FLAG_LOW_PROFILE
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
    }
    private val showActionBarRunnable = Runnable {
        supportActionBar?.show()
    }
    private val hideActionBarRunnable = Runnable {
        hideActionBar()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The tutorial runs until it has been completed once.
        if (savedInstanceState == null) {
            router.newRootScreen(
                if (viewModel.isTutorialCompleted) MainFragment.instance else CustomSplashFragment.instance
            )
        }
    }

    override fun onPause() {
        // With no navigator set, Cicerone holds router commands until one is set again in
        // onResumeFragments.
        navigatorHolder.removeNavigator()
        super.onPause()
    }

    /**
     * Fragments are resumed at this point, so commands applied by the navigator act on restored
     * fragment state.
     */
    override fun onResumeFragments() {
        super.onResumeFragments()
        navigatorHolder.setNavigator(fragmentNavigator)
        scheduleHideDelayed(showDelay)
    }

    private fun hideActionBar() {
        supportActionBar?.hide()
        // Cancels any pending show so it cannot bring the bar back after this hide.
        handler.removeCallbacks(showActionBarRunnable)
        handler.postDelayed(immersiveRunnable, hideDelay.toLong())
    }

    fun findViewCached(id: Int): View? {
        viewCache[id]?.let { return it }
        // A missing id is not cached, so a later call looks it up again.
        val view = findViewById<View>(id) ?: return null
        viewCache[id] = view
        return view
    }

    private fun scheduleHideDelayed(hideDelay: Int) {
        // Removing first keeps at most one hide pending, so repeated resumes restart the wait
        // instead of stacking hides.
        handler.removeCallbacks(hideActionBarRunnable)
        handler.postDelayed(hideActionBarRunnable, hideDelay.toLong())
    }
}
