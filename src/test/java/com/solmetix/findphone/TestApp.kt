package com.solmetix.findphone

import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.github.terrakok.cicerone.Router
import com.github.terrakok.cicerone.androidx.FragmentScreen
import com.solmetix.findphone.presentation.view.activity.view.MainActivity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import org.junit.Assert.assertTrue
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf

// Test helpers: the app started as the launcher would, its Koin graph, the screen shown.
object TestApp {
    /**
     * Reads the app's running Koin graph, so it only works after start.
     */
    inline fun <reified T : Any> get(): T = GlobalContext.get().get()

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    // Lets background work (loading, list diffs) finish and post its results.
    fun settle() = repeat(5) {
        Thread.sleep(40)
        idle()
    }

    private lateinit var controller: ActivityController<MainActivity>

    /**
     * The controller is kept for recreate and leaveAndComeBack, which fail on an uninitialized
     * lateinit until start has run.
     */
    fun start(): FragmentActivity = Robolectric.buildActivity(MainActivity::class.java).setup().also { controller = it }.get().also { idle() }

    // The started activity made again from its saved state, as after a rotation.
    fun recreate(): FragmentActivity = controller.recreate().get().also { idle() }

    // The app left and come back to, twice: the activity paused and stopped, then started and resumed.
    fun leaveAndComeBack() = repeat(2) { controller.pause().stop().restart().resume().also { idle() } }

    // The shown screen's own view model, and how many collect one of its flows.
    inline fun <reified T : ViewModel> FragmentActivity.viewModel(): T = ViewModelProvider(screen())[T::class.java]

    /**
     * Only for flows that are a MutableSharedFlow (a MutableStateFlow is one); any other flow
     * throws ClassCastException.
     */
    fun Flow<*>.collectors() = (this as MutableSharedFlow<*>).subscriptionCount.value

    /**
     * Throws if the container holds no fragment.
     */
    fun FragmentActivity.screen(): Fragment = supportFragmentManager.findFragmentById(R.id.fragmentContainerView)!!

    // Starts the app and opens the screen through the app's own router.
    fun open(screen: FragmentScreen): FragmentActivity = start().also {
        // The fragment transaction runs when the main looper does, hence the idle.
        get<Router>().navigateTo(screen)
        idle()
    }

    fun <T : View> FragmentActivity.view(id: Int): T = screen().requireView().findViewById<T>(id)!!

    fun <T : View> View.child(id: Int): T = findViewById<T>(id)!!

    // A finger's tap at the centre of the view's shown part, dispatched to its window: a view with no size, off the
    // screen or covered by another that takes the touch does not get it.
    fun View.click() {
        val shown = Rect()
        assertTrue("$this is not shown", getGlobalVisibleRect(shown))
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            // Down and up share one down time, so they form a single gesture.
            val touch = MotionEvent.obtain(time, time, action, shown.exactCenterX(), shown.exactCenterY(), 0)
            rootView.dispatchTouchEvent(touch)
            touch.recycle()
        }
        idle()
    }
}
