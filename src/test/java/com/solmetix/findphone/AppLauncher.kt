/*
 * Finds the launcher activity by asking the package manager which activity answers the
 * MAIN/LAUNCHER intent for this package, then builds that activity through its whole start-up. It
 * idles the main looper and reads the fragment in the container, or the whole window if there is
 * none. Texts are gathered depth-first over the view tree, so they print in child order.
 */
package com.solmetix.findphone

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import org.robolectric.RuntimeEnvironment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// The README's start command (mvn -B test -Dtest=AppLauncher): starts the app under Robolectric as the OS
// would from the manifest (the Application, then the launcher activity) and prints the screen shown.
@RunWith(RobolectricTestRunner::class)
class AppLauncher {

    @Test
    fun start() {
        val context = RuntimeEnvironment.getApplication()
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.packageName)
        // single() fails if the manifest offers no launcher activity or more than one.
        val launcher = context.packageManager.queryIntentActivities(launch, 0).single().activityInfo.name
        @Suppress("UNCHECKED_CAST")
        val activity = Robolectric.buildActivity(Class.forName(launcher) as Class<Activity>).setup().get()
        // Posted work, such as committed fragment transactions, runs only when the looper is
        // idled; without this the container could still be empty.
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = (activity as FragmentActivity).supportFragmentManager.findFragmentById(R.id.fragmentContainerView)
        println("Application: ${context.javaClass.name}")
        println("Activity: $launcher")
        println("Screen: ${fragment?.javaClass?.name}")
        texts(fragment?.view ?: activity.window.decorView).forEach { println("  $it") }
    }

    private fun texts(view: View): List<String> = when {
        // A view that is not VISIBLE is skipped with its whole subtree, even if some of its
        // children are visible.
        view.visibility != View.VISIBLE -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
        else -> emptyList()
    }
}
