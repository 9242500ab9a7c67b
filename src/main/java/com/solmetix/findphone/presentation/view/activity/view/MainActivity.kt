package com.solmetix.findphone.presentation.view.activity.view

import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModelProvider
import app.LockController
import app.UnlockCallback
import app.UnlockManager
import app.ViewIds
import appnavigator.SupportAppNavigator
import base.BaseActivity
import com.appodeal.ads.Appodeal
import com.solmetix.findphoneclap.R
import commands.Command
import component.DaggerMainComponent
import contract.MainView
import contract.Unlocker
import databinding.ActivityMainBinding
import mainscreen.MainPresenter
import mainscreen.ProfileViewModel
import mapper.DataMapper
import model.ProfileState
import module.MainModule
import navigation.Navigator
import navigation.NavigatorHolder
import prefs.PreferenceManager
import whistle.WhistleConfig
import whistle.WhistleManager

class MainActivity : BaseActivity<ActivityMainBinding, MainPresenter>(), MainView,
    Unlocker {
    lateinit var whistleManager: WhistleManager
    lateinit var dataMapper: DataMapper
    private lateinit var sharedProfileViewModel: ProfileViewModel
    private var fragmentNavigator: Navigator = object : SupportAppNavigator(this, R.id.container) {
        override fun applyCommand(command: Command?) {
            super.applyCommand(command)
            supportFragmentManager.executePendingTransactions()
        }

        override fun setupFragmentTransaction(
            command: Command?, currentFragment: Fragment?,
            newFragment: Fragment?, fragmentTransaction: FragmentTransaction?
        ) {
            super.setupFragmentTransaction(command, currentFragment, newFragment, fragmentTransaction)
            fragmentTransaction!!.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
        }
    }
    lateinit var navigatorHolder: NavigatorHolder
    private val hideDelay = 300
    private val showDelay = 500
    private val handler: Handler = Handler()
    var viewCache: MutableMap<Int, View> = mutableMapOf()
    private val immersiveRunnable = Runnable {
        val rootLayout = findViewCached(ViewIds.rootLayout) as FrameLayout
        // Hide the status and navigation bars and keep the layout stable while they are hidden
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

    companion object {
        var lockController: LockController = LockController()
            private set

        private var unlockManager: UnlockManager = UnlockManager()
    }

    override fun injectDependencies() {
        DaggerMainComponent.builder().appComponent(getAppComponent()).mainModule(createRouter()).build().inject(this)
    }

    override fun getContainerId(): Int? {
        return R.id.container
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_main
    }

    override fun setLoadingVisible(visible: Boolean) {
        if (visible) {
            (getBinding() as ActivityMainBinding).backButton.visibility = View.VISIBLE
        } else {
            (getBinding() as ActivityMainBinding).backButton.visibility = View.GONE
        }
    }

    override fun showUnlock(callback: UnlockCallback, whatUnlocked: String) {
        unlockManager.g(callback, whatUnlocked)
    }

    override fun dismissUnlock() {
        unlockManager.f()
    }

    fun onRateRequested() {
    }

    override fun onRateDismissed() {

    }

    override fun getScreenOrientation(): Int {
        return 7
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Appodeal.setBannerViewId(R.id.appodealBannerView);
        unlockManager.c(this, this)
        lockController.a(this)
        sharedProfileViewModel = ViewModelProvider(this).get(ProfileViewModel::class.java)
        sharedProfileViewModel.profile.observe(this) { profile ->
            pushProfileState(profile)
            getPresenter().onProfileChanged(profile)
        }
        setupToolbar()
        if (savedInstanceState == null) {
            startPresenter()
        }
    }

    override fun onPause() {
        navigatorHolder.removeNavigator()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onResumeFragments() {
        super.onResumeFragments()
        navigatorHolder.setNavigator(fragmentNavigator)
        scheduleHideDelayed(showDelay)
        checkRatePrompt()
    }

    private fun pushProfileState(profileState: ProfileState) {
        val status = WhistleConfig(
            profileId = profileState.id,
            melody = WhistleConfig.Melody(
                profileState.melody?.id ?: -1L,
                profileState.melody?.volume ?: -1L,
                profileState.melody?.duration ?: -1L
            ),
            duration = profileState.duration,
            flash = WhistleConfig.Flash(
                profileState.flash.mode,
                profileState.flash.speed
            ),
            vibrate = profileState.vibrate,
            vibration = WhistleConfig.Vibration(
                profileState.vibration.mode,
                profileState.vibration.speed
            ),
            effect = WhistleConfig.Effect(
                profileState.effect.mode,
                profileState.effect.speed
            )
        )
        whistleManager.update(status)
    }


    private fun createRouter(): MainModule {
        return MainModule(this)
    }

    private fun hideActionBar() {
        supportActionBar?.hide()
        handler.removeCallbacks(showActionBarRunnable)
        handler.postDelayed(immersiveRunnable, hideDelay.toLong())
    }

    private fun startPresenter() {
        getPresenter().start()
    }

    private fun setupToolbar() {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        (getBinding() as ActivityMainBinding).backButton.setOnClickListener { view ->
            onBackPressed()
        }
    }

    fun findViewCached(id: Int): View? {
        viewCache[id]?.let { return it }
        val view = findViewById<View>(id) ?: return null
        viewCache[id] = view
        return view
    }

    private fun scheduleHideDelayed(hideDelay: Int) {
        handler.removeCallbacks(hideActionBarRunnable)
        handler.postDelayed(hideActionBarRunnable, hideDelay.toLong())
    }

    private lateinit var preferenceManager: PreferenceManager
    private fun checkRatePrompt() {
        preferenceManager = PreferenceManager.Builder()
            .setContext(this)
            .setPrefsName(getString(R.string.prefs_name))
            .setUseDefaultSharedPreference(false)
            .build()
        val whistleCounter = preferenceManager.getInt("whistleCounter", 0)
        if (!preferenceManager.getBoolean("rateDialogS", false) && whistleCounter > 1) {
            preferenceManager.putBoolean("rateDialogS", true)
            onRateRequested()
        }
    }
}
