/*
 * Base for the app's popups: it applies the Pop style, builds a cancelable, edge-to-edge dialog
 * window with transparent system bars, and on every start makes a touch outside the card close the
 * dialog. Subclasses inflate their own binding and return its background and card views; if either
 * is null, no outside-touch handling is added.
 */
package com.solmetix.findphone.dialogs

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.solmetix.findphone.R

abstract class CustomDialogFragment(
    private val contentLayoutId: Int,
    // Made with its caller's callbacks, a dialog has lost them when the activity is recreated: it then closes.
    private val closesWhenRestored: Boolean = true,
) : DialogFragment(contentLayoutId) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.Pop)
        // A non-null state bundle means the fragment is being recreated rather than newly shown.
        if (savedInstanceState != null && closesWhenRestored) dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            setCancelable(true)
            setCanceledOnTouchOutside(true)
            window?.let {
                // Passing the flag as both value and mask sets only FLAG_LAYOUT_NO_LIMITS, which
                // lets the window extend past the screen decorations.
                it.setFlags(
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)

                it.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                it.statusBarColor = Color.TRANSPARENT
                it.navigationBarColor = Color.TRANSPARENT
            }
        }
    }

    override fun onStart() {
        super.onStart()
        addAttachListener()
    }

    fun addAttachListener() {
        val backgroundView = getBackgroundView()
        if (backgroundView != null) {
            val cardView = getCardView()
            if (cardView != null) {
                // Dismiss when the touch lands outside the card's bounds
                backgroundView.setOnTouchListener { _, event ->
                    val x = event.rawX
                    val y = event.rawY
                    val location = IntArray(2)
                    cardView.getLocationOnScreen(location)
                    // Example: a card at screen position (100, 200) measuring 300 by 400; a touch
                    // at x 50 dismisses the dialog and is consumed, while a touch at (250, 300)
                    // returns false and is passed on.
                    if (x< location[0] || x > location[0]+cardView.width ||
                        y< location[1] || y > location[1]+cardView.height){
                        dismiss()
                        true
                    } else false
                }
            }
        }
    }

    abstract fun getBackgroundView(): View?

    abstract fun getCardView(): View?
}
