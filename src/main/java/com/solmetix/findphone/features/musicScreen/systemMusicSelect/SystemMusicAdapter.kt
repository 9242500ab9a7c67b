/*
 * Lists system ringtones as rows, each with a title and a switch. Tapping a row passes its
 * ringtone to onPlayRingtone. Toggling a switch unchecks the remembered row, updates selectUri and
 * reports the change through onSelectRingtone. selectUri decides which row is checked when bound,
 * and isChangingSelection mutes the listener while the adapter flips a switch itself.
 */
package com.solmetix.findphone.features.musicScreen.systemMusicSelect

import android.media.Ringtone
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.solmetix.findphone.databinding.MusicItemPanelViewBinding

/**
 * Each item is (title, uri, ringtone). selectUri marks the row that starts checked.
 */
class SystemMusicAdapter(
    private var selectUri: Uri,
    private val onPlayRingtone: (Ringtone) -> Unit,
    private val onSelectRingtone: (Uri, String, Boolean) -> Unit
) : ListAdapter<Triple<String, Uri, Ringtone>, SystemMusicAdapter.SystemMusicViewHolder>(
    RingtoneDiffCallback()
) {

    /**
     * The row that was last checked at bind time or toggled by the user. changeSelectedMode
     * unchecks it before it takes the new row.
     */
    private var selectedItemBinding: MusicItemPanelViewBinding? = null
    /**
     * True only inside changeSelection, so the listener that fires there returns at once.
     */
    private var isChangingSelection = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SystemMusicViewHolder {
        val binding = MusicItemPanelViewBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return SystemMusicViewHolder(binding)
    }

    override fun onBindViewHolder(holder: SystemMusicViewHolder, position: Int) {
        val (ringtoneTitle, ringtoneUri, ringtone) = getItem(position)
        holder.bind(ringtoneTitle, ringtoneUri, ringtone)

    }

    inner class SystemMusicViewHolder(private val binding: MusicItemPanelViewBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(titleRingtone: String, ringtoneUri: Uri, ringtone: Ringtone) {
            with(binding) {
                titleMusic.text = titleRingtone
                // A recycled row shows its own ringtone's state, without calling back.
                switchView.setOnCheckedChangeListener(null)
                // Rows match by URI string. After a deselect, selectUri is Uri.EMPTY, so no row
                // binds as checked.
                switchView.isChecked = selectUri.toString() == ringtoneUri.toString()
                if (switchView.isChecked) selectedItemBinding = binding
                root.setOnClickListener {
                    onPlayRingtone(ringtone)
                }
                // The listener is attached after isChecked is set, so binding a row never reports
                // a selection.
                switchView.setOnCheckedChangeListener { _, isChecked ->
                    changeSelectedMode(
                        binding = binding,
                        ringtone = ringtoneUri,
                        isSelect = isChecked,
                        name = titleRingtone
                    )
                }
            }
        }
    }

    private fun changeSelectedMode(
        binding: MusicItemPanelViewBinding,
        ringtone: Uri,
        name: String,
        isSelect: Boolean
    ) {
        if (isChangingSelection) return
        // Example: A is checked and the user turns on B. A is unchecked silently, B becomes the
        // remembered row, selectUri becomes B's URI, and onSelectRingtone(B's uri, B's title,
        // true) runs.
        if (selectedItemBinding != null) {
            selectedItemBinding?.changeSelection(false)
        }
        selectedItemBinding = binding
        // When the switch is turned off, the selection is cleared rather than kept on this
        // ringtone.
        selectUri = if (isSelect) ringtone else Uri.EMPTY

        onSelectRingtone(ringtone, name, isSelect)
    }

    private fun MusicItemPanelViewBinding.changeSelection(isSelect: Boolean) {
        isChangingSelection = true
        switchView.isChecked = isSelect
        isChangingSelection = false
    }

    class RingtoneDiffCallback : DiffUtil.ItemCallback<Triple<String, Uri, Ringtone>>() {
        override fun areItemsTheSame(
            oldItem: Triple<String, Uri, Ringtone>,
            newItem: Triple<String, Uri, Ringtone>
        ): Boolean {
            // Items are matched by title alone, so two ringtones with the same title count as the
            // same item.
            return oldItem.first == newItem.first
        }

        override fun areContentsTheSame(
            oldItem: Triple<String, Uri, Ringtone>,
            newItem: Triple<String, Uri, Ringtone>
        ): Boolean {
            // Content is also compared only by title, so a change in URI or Ringtone alone does
            // not rebind a row.
            return oldItem.first == newItem.first
        }

    }
}
