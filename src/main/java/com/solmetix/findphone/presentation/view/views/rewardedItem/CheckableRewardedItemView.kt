/*
 * A checkable item that stays locked behind a reward until one is earned. Construction reads the
 * starting unlocked flag from XML, inflates the item layout and shows the ad image while the item
 * is locked. Tapping a locked item hands rewardListener to clickCallback. When that listener hears
 * onEarned, the item unlocks: the ad image is hidden, both RewardedItemCallback holders receive
 * the view id, and only then is the stored state-change listener passed to the base class, so
 * check-state events reach it only for unlocked items.
 */
package com.solmetix.findphone.presentation.view.views.rewardedItem

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView

import callbacks.ClickCallback
import callbacks.RewardCloseCallback
import callbacks.RewardedItemCallback
import callbacks.StateView
import callbacks.ViewStateListener

import checkable.CheckableView

import com.solmetix.findphoneclap.R

import rewards.RewardEvents

class CheckableRewardedItemView(
    context: Context,
    attributeSet: AttributeSet,
) : CheckableView(context, attributeSet) {

    /**
     * Visible while locked and invisible once unlocked.
     */
    private lateinit var adImage: ImageView

    private var rewarderCallback: RewardedItemCallback? = null
    private var bindingListener: RewardedItemCallback? = null
    var clickCallback: ClickCallback? = null
    var rewardCloseCallback: RewardCloseCallback? = null

    private var unlocked = false

    /**
     * Starts as a do-nothing listener, so unlocking before any listener is set still registers a
     * non-null one with the base class.
     */
    private var stateChangeListener: ViewStateListener? = NoOpStateListener()

    /**
     * Passed to clickCallback on each tap. onClose only forwards the call, while onEarned unlocks
     * the item before tracking the reward.
     */
    private val rewardListener = object : RewardEvents {
        override fun onClose() {
            rewardCloseCallback?.onClose()
        }

        override fun onEarned() {
            unlockView(this@CheckableRewardedItemView)
            notifyRewardEarned(this@CheckableRewardedItemView)
        }
    }

    /**
     * Order matters: initViews checks the flag that readAttributes sets, and applyUnlockedState
     * touches adImage, which stays uninitialised until initViews assigns it.
     */
    init {
        readAttributes(attributeSet)
        initViews()
        applyUnlockedState()
    }

    private fun applyUnlockedState() {
        setUnlocked(
            unlock = unlocked,
        )
    }

    private fun initViews() {
        LayoutInflater.from(context).inflate(R.layout.view_rewarded_item, this)

        this.adImage = findViewById(R.id.ad_image)

        // The click handler is attached here only to items that start locked.
        if (!this.unlocked) {
            this.setOnClickListener { view -> onItemClicked(this, view) }
        }
    }

    private fun readAttributes(attributeSet: AttributeSet) {
        val styleable =
            context.theme.obtainStyledAttributes(
                attributeSet,
                R.styleable.CheckableRewardedItemView,
                0,
                0,
            )
        unlocked = styleable.getBoolean(3, false)
        styleable.recycle()
    }

    private class NoOpStateListener : ViewStateListener {
        override fun onStateChanged(view: StateView, checked: Boolean) {}
    }

    private fun trackRewardEarned() {
        Bundle().apply {
            putBoolean("reward_earn", true)
        }
    }

    private fun trackRewardClick() {
        Bundle().apply {
            putBoolean("reward_click", true)
        }
    }

    private fun handleItemClick() {
        clickCallback?.onClick(rewardListener)
        trackRewardClick()
    }

    /**
     * The flag is set before the callbacks run, so a callback that asks isUnlocked already sees
     * true.
     */
    private fun unlockItem() {
        this.unlocked = true
        this.adImage.visibility = View.INVISIBLE
        rewarderCallback?.onUnlocked(this.id)
        bindingListener?.onUnlocked(this.id)
        super.setOnStateChangeListener(stateChangeListener)
    }

    private companion object {

        fun onItemClicked(item: CheckableRewardedItemView, view: View) = item.handleItemClick()

        fun unlockView(item: CheckableRewardedItemView) = item.unlockItem()

        fun notifyRewardEarned(item: CheckableRewardedItemView) = item.trackRewardEarned()
    }

    override fun getChecked(): Boolean {
        return super.getChecked()
    }

    override fun getViewId(): Int {
        return getId()
    }

    fun matchesChecked(check: Boolean): Boolean {
        return check == checked
    }

    fun isUnlocked() = unlocked

    fun matchesUnlocked(unlocked: Boolean): Boolean {
        return unlocked == this.unlocked
    }

    fun setBindingListener(listener: RewardedItemCallback) {
        bindingListener = listener
    }

    override fun setChecked(checked: Boolean) {
        super.setChecked(checked)
    }

    /**
     * The Long is narrowed to Int and keeps only the low 32 bits; for example, 4294967297 becomes
     * 1.
     */
    fun setItemId(itemId: Long) {
        id = itemId.toInt()
    }

    /**
     * While the item is locked, the listener is only stored; the base class receives it once the
     * item unlocks through unlockItem or setUnlocked(true).
     */
    override fun setOnStateChangeListener(listener: ViewStateListener?) {
        stateChangeListener = listener
        if (unlocked) {
            super.setOnStateChangeListener(stateChangeListener)
        }
    }

    fun setRewarderCallback(callback: RewardedItemCallback) {
        rewarderCallback = callback
    }

    /**
     * Unlike unlockItem, this notifies neither RewardedItemCallback. Unlocking goes through
     * setOnStateChangeListener, which forwards the stored listener because the flag is already
     * set. Locking only shows the ad image again.
     */
    fun setUnlocked(unlock: Boolean) {
        this.unlocked = unlock
        if (unlock) {
            this.adImage.visibility = View.INVISIBLE
            this.setOnStateChangeListener(stateChangeListener)
        } else {
            this.adImage.visibility = View.VISIBLE
        }
    }
}
