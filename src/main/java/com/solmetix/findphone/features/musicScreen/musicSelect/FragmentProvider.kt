/*
 * Wraps an existing fragment as a function that always returns it.
 */
package com.solmetix.findphone.features.musicScreen.musicSelect

import androidx.fragment.app.Fragment

class FragmentProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
