/*
 * An on/off control whose own turnOn flag holds the state, which is mirrored onto an inner Switch.
 * A tap on the container flips the flag, updates the Switch and then calls the plain listener
 * before the binding listener. setTurnOn changes the flag and the Switch without notifying either
 * listener.
 */
package com.solmetix.findphone.presentation.view.views.stateSwitch

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Switch

import androidx.constraintlayout.widget.ConstraintLayout

import com.solmetix.findphoneclap.R

class StateSwitch(
    context: Context,
    attributeSet: AttributeSet,
) : ConstraintLayout(context, attributeSet) {

    private lateinit var switcherContainer: ConstraintLayout

    private lateinit var stateSwitch: Switch

    private var onStateChangeListener: StateChangeListener? = null
    private var bindingListener: StateChangeListener? = null

    private var turnOn = false

    /**
     * readAttributes must run first so the Switch starts at the XML value, and syncState needs
     * stateSwitch, which initViews assigns.
     */
    init {
        readAttributes(attributeSet)
        initViews()
        syncState()
    }

    private fun refreshSwitch() {
        setSwitchChecked(stateSwitch, turnOn)
    }

    private fun setSwitchChecked(s: Switch, check: Boolean) {
        s.isChecked = check
    }

    /**
     * The flag flips before the listeners run, so both get the new value; for example, a switch
     * that was off reports true to each.
     */
    private fun toggle() {
        turnOn = !turnOn
        refreshSwitch()
        onStateChangeListener?.onStateChanged(turnOn)
        bindingListener?.onStateChanged(turnOn)
    }

    private fun syncState() {
        refreshSwitch()
    }

    private fun initViews() {
        LayoutInflater.from(context).inflate(R.layout.view_switcher, this)
        switcherContainer = findViewById(R.id.switch_view)
        // Taps are handled on the container, so every user toggle passes through toggle() and
        // reaches the listeners.
        switcherContainer.setOnClickListener { view -> onSwitchClick(this, view) }

        stateSwitch = findViewById(R.id.switch_on_off)
    }

    private companion object {

        fun onSwitchClick(stateSwitch: StateSwitch, view: View) = stateSwitch.toggle()
    }

    private fun readAttributes(attributeSet: AttributeSet) {
        val styleable =
            context.theme.obtainStyledAttributes(
                attributeSet,
                R.styleable.StateSwitch,
                0,
                0,
            )
        // When the attribute is absent, the switch starts off.
        turnOn = styleable.getBoolean(0, false)
        styleable.recycle()
    }

    fun getTurnOn() = turnOn

    fun setBindingListener(onStateChangeListener: StateChangeListener) {
        bindingListener = onStateChangeListener
    }

    fun setOnStateChangeListener(onStateChangeListener: StateChangeListener) {
        this.onStateChangeListener = onStateChangeListener
    }

    fun setTurnOn(turnOn: Boolean) {
        // Passing the current value does nothing. In either case, no listener is called.
        if (turnOn != this.turnOn) {
            this.turnOn = turnOn
            refreshSwitch()
        }
    }

    interface StateChangeListener {
        fun onStateChanged(turnOn: Boolean)
    }
}
