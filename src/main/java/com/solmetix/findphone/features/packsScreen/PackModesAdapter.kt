/*
 * Lists pack modes in a RecyclerView, each as either an open row with a switch for choosing the
 * active mode or a locked row that offers a rewarded ad to unlock it. getItemViewType picks the
 * row type from the mode's open state, and isWithoutAd forces the switch row for every mode.
 * Switch rows keep one row checked at a time through selectedItemBinding and report the choice
 * through saveSelectedModeAction. Unlocking calls openModeAction and then redraws that row, so it
 * can come back as a switch row.
 */
package com.solmetix.findphone.features.packsScreen

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solmetix.findphone.ad.AdManager
import com.solmetix.findphone.databinding.SwitchLockPanelViewBinding
import com.solmetix.findphone.databinding.SwitchPanelViewBinding
import com.solmetix.findphone.entity.PackMode
import com.solmetix.findphone.utils.setTextById
import com.solmetix.findphone.utils.updateAdsView as updateAdsViewHelper

class PackModesAdapter(
    private val modes: Array<PackMode>,
    private val adManager: AdManager,
    private val selectedMode: PackMode,
    private var saveSelectedModeAction: (PackMode) -> Unit,
    private var openModeAction: (PackMode) -> Unit,
    private val isWithoutAd: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Binding of the switch this adapter last checked; it is null until a switch is first checked,
     * and is used to uncheck that switch when another is chosen.
     */
    private var selectedItemBinding: SwitchPanelViewBinding? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when {
            // The ad-free case wins over the view type, so a locked mode still gets a switch row
            // and no ad offer.
            viewType == OPEN_VIEW_TYPE || isWithoutAd -> {
                val itemBinding = SwitchPanelViewBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                PackOpenViewHolder(itemBinding)
            }
            else -> {
                val itemBinding = SwitchLockPanelViewBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                PackLockViewHolder(itemBinding)
            }

        }
    }

    override fun getItemViewType(position: Int): Int {
        val mode = modes[position]
        // For example, a mode whose getIsOpen is false gives LOCK_VIEW_TYPE, which becomes a lock
        // row unless isWithoutAd is set.
        return when (mode.getIsOpen()) {
            true -> OPEN_VIEW_TYPE
            false -> LOCK_VIEW_TYPE
        }
    }

    override fun getItemCount(): Int = modes.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = modes[position]
        when(holder) {
            is PackOpenViewHolder -> holder.bind(item)
            is PackLockViewHolder -> holder.bind(item)
        }
    }

    /**
     * Order matters here. The previous switch is unchecked before the new binding is stored, so
     * only the new row stays checked, and the choice is saved only after that.
     */
    private fun changeSelectedMode(binding: SwitchPanelViewBinding, mode: PackMode) {
        selectedItemBinding?.let {
            changeSelection(it, false)
        }

        changeSelection(binding, true)
        selectedItemBinding = binding
        saveSelectedModeAction(mode)
    }

    private fun changeSelection(binding: SwitchPanelViewBinding, isSelect: Boolean) {
        binding.switchView.isChecked = isSelect
    }

    /**
     * Uses the mode's getId as the adapter position to redraw; the rebinding calls getItemViewType
     * again and so picks up the mode's new open state.
     */
    internal fun openMode(mode: PackMode) {
        openModeAction(mode)
        notifyItemChanged(mode.getId())
    }

    inner class PackOpenViewHolder(private val binding: SwitchPanelViewBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: PackMode) {
            binding.switchView.setTextById(item.nameId)
            // The listener is attached before the initial check below. When that check changes the
            // switch state, changeSelectedMode runs too, which stores the binding in
            // selectedItemBinding and saves the mode again.
            binding.switchView.setOnCheckedChangeListener { view, isChecked ->
                if (isChecked) {
                    changeSelectedMode(binding, item)
                }
            }

            if (selectedMode.getId() == item.getId()) {
                changeSelection(binding, true)
            }
        }
    }

    inner class PackLockViewHolder(private val binding: SwitchLockPanelViewBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: PackMode) {
            binding.nameText.setTextById(item.nameId)
            updateAdsView(item)
        }

        /**
         * Passes the shared helper whether a rewarded video is loaded, together with an action
         * that unlocks this mode through openMode.
         */
        private fun updateAdsView(mode: PackMode) {
            updateAdsViewHelper(
                adManager.getIsRewardedVideoLoaded(),
                { openMode(mode) },
                1,
                0,
                binding.root,
                binding.adsImage,
                null,
                null,
                binding.adsLoaderBar
            )
        }
    }

    companion object {
        private const val OPEN_VIEW_TYPE = 0
        private const val LOCK_VIEW_TYPE = 1
    }
}
