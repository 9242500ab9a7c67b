/*
 * Gives each screen a binding that exists only from onCreateView to onDestroyView, plus two
 * coroutine scopes tied to the started and resumed states. The subclass passes the inflate
 * function that builds its binding. Both scopes are children of the lifecycle scope, so they also
 * end when that scope ends.
 */
package com.solmetix.findphone.coreFeatures

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.github.terrakok.cicerone.Router
import com.github.terrakok.cicerone.androidx.FragmentScreen
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.job
import org.koin.android.ext.android.inject

// A screen with its view binding (while its view exists) and the app's navigation through the Router.
abstract class BaseFragment<VB : ViewBinding>(
    private val inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB
) : Fragment() {

    /**
     * Null outside the view's life, so reading binding before onCreateView or after onDestroyView
     * throws.
     */
    private var _binding: VB? = null
    val binding: VB
        get() = _binding!!

    protected val router: Router by inject()

    // What a screen collects from onStart (onResume) runs until onStop (onPause), so coming back collects it once.
    protected lateinit var startedScope: CoroutineScope
        private set
    protected lateinit var resumedScope: CoroutineScope
        private set

    /**
     * The SupervisorJob has the lifecycle job as its parent, so cancelling this scope leaves the
     * lifecycle scope running, and a failing coroutine does not cancel its siblings.
     */
    private fun lifecycleChildScope() =
        CoroutineScope(lifecycleScope.coroutineContext + SupervisorJob(lifecycleScope.coroutineContext.job))

    override fun onStart() {
        // A new scope is made at each start because coroutines launched in a cancelled scope are
        // cancelled at once.
        startedScope = lifecycleChildScope()
        super.onStart()
    }

    override fun onResume() {
        resumedScope = lifecycleChildScope()
        super.onResume()
    }

    override fun onPause() {
        resumedScope.cancel()
        super.onPause()
    }

    override fun onStop() {
        startedScope.cancel()
        super.onStop()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment manager adds the returned view itself.
        _binding = inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after super so the views can be released with the fragment still alive.
        _binding = null
    }

    fun View.setNavigateToFragment(screen: FragmentScreen) = setOnClickListener { router.navigateTo(screen) }

    fun View.setBackToFragment(screen: FragmentScreen) = setOnClickListener { router.backTo(screen) }
}
