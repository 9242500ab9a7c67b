/*
 * Shows one row per task mode, with its title and description and a green check when the paired
 * flag is true. Only the GIVE_DAY_WITHOUT_ADS row reacts to taps, and it forwards them to
 * clickOpenAdsFreeDialog. The list is fixed at construction, so the item count and positions come
 * straight from it.
 */
package com.solmetix.findphone.features.taskMenuScreen

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solmetix.findphone.R
import com.solmetix.findphone.databinding.TaskMenuPanelViewBinding
import com.solmetix.findphone.entity.TaskMode
import com.solmetix.findphone.utils.setTextById
import com.solmetix.findphone.utils.setTintColor

/**
 * Each pair holds a task mode and whether it counts as completed, in the shape returned by
 * TaskMenuViewModel.getTasksCompleting.
 */
class TaskMenuAdapter(
    private val modes: List<Pair<TaskMode, Boolean>>,
    private val clickOpenAdsFreeDialog: () -> Unit
) : RecyclerView.Adapter<TaskMenuAdapter.TaskMenuViewHolder>() {

    inner class TaskMenuViewHolder(private val binding: TaskMenuPanelViewBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: Pair<TaskMode, Boolean>) = with(binding) {
            nameText.setTextById(item.first.titleId)
            descriptionText.setTextById(item.first.descId)
            if (item.second) {
                taskIconView.checkImageView.visibility = View.VISIBLE
                taskIconView.checkImageView.setTintColor(R.color.green)
            } else {
                // INVISIBLE rather than GONE keeps the icon's space, so completed and pending rows
                // stay aligned.
                taskIconView.checkImageView.visibility = View.INVISIBLE
            }

            // Holders are reused for other positions, so the else branch clears the listener;
            // without it a recycled row could still open the ads-free dialog.
            if (item.first == TaskMode.GIVE_DAY_WITHOUT_ADS) {
                root.setOnClickListener {
                    clickOpenAdsFreeDialog()
                }
            } else root.setOnClickListener(null)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TaskMenuViewHolder {
        val binding = TaskMenuPanelViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TaskMenuViewHolder(binding)
    }

    override fun getItemCount(): Int = modes.size

    override fun onBindViewHolder(holder: TaskMenuViewHolder, position: Int) {
        holder.bind(modes[position])
    }

}
