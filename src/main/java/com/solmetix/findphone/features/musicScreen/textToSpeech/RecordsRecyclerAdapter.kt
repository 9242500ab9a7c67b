/*
 * Binds each row from a list passed in at construction: the name, a check mark when selected, and
 * the click and delete handlers. Changes are passed back through onSelect and onDelete. The owner
 * updates the data and the list.
 */
package com.solmetix.findphone.features.musicScreen.textToSpeech

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solmetix.findphone.databinding.CustomVoiceItemPanelViewBinding
import com.solmetix.findphone.entity.SpeechText

// Saved voices or records: a click selects one, its delete button deletes its file.
class RecordsRecyclerAdapter(
    private val records: List<SpeechText>,
    private val onSelect: (SpeechText) -> Unit,
    private val onDelete: (String, Int) -> Unit
) : RecyclerView.Adapter<RecordsRecyclerAdapter.RecordViewHolder>() {

    inner class RecordViewHolder(private val binding: CustomVoiceItemPanelViewBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(record: SpeechText, position: Int) {
            binding.nameText.text = record.name
            // INVISIBLE rather than GONE keeps the row's layout the same whether or not it is
            // checked.
            binding.checkImageView.visibility = if (record.isSelected) View.VISIBLE else View.INVISIBLE
            binding.root.setOnClickListener { onSelect(record) }
            // The position is captured at bind time. If items move without a rebind, onDelete
            // receives the position the row had when it was last bound.
            binding.deleteImageButton.setOnClickListener { onDelete(record.name, position) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = RecordViewHolder(
        CustomVoiceItemPanelViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    override fun getItemCount(): Int = records.size

    /**
     * The holder is bound with both the record and its current adapter position, which the delete
     * handler passes back.
     */
    override fun onBindViewHolder(holder: RecordViewHolder, position: Int) = holder.bind(records[position], position)
}
