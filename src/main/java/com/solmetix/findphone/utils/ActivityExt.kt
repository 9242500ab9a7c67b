package com.solmetix.findphone.utils

import android.app.Activity
import android.view.inputmethod.InputMethodManager

import androidx.fragment.app.Fragment

fun Activity.hideKeyboard() {
    val inputMethodManager = this.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
    //Find the currently focused view, so we can grab the correct window token from it.
    var view = this.currentFocus
    inputMethodManager.hideSoftInputFromWindow(view?.windowToken, 0)
}

/**
 * requireActivity throws IllegalStateException when the fragment has no activity.
 */
fun Fragment.hideKeyboard() {
    requireActivity().hideKeyboard()
}
