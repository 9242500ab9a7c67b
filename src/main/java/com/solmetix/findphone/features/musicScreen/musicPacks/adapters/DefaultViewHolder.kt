/*
 * Binds a pack-mode row that needs no more ads. The row shows the title, a line with the pack
 * count followed by a fixed description, and the mode's icon. The icon is tinted to mark the
 * selected mode. A tap hands the mode's value to onClick.
 */
package com.solmetix.findphone.features.musicScreen.musicPacks.adapters

import com.solmetix.findphone.R
import com.solmetix.findphone.databinding.MusicPackPanelViewBinding
import com.solmetix.findphone.entity.MusicPackMode
import com.solmetix.findphone.features.musicScreen.musicPacks.entity.MusicPacksModeModel
import com.solmetix.findphone.utils.setTintColor

class DefaultViewHolder(
    private val binding: MusicPackPanelViewBinding,
    private val onClick: (Int) -> Unit,
    private val selectedMusicPackMode: MusicPackMode?
): BaseViewHolder(binding)  {

    override fun bind(musicPackModel: MusicPacksModeModel) {
        binding.nameText.text = binding.root.context.getString(musicPackModel.titleId)
        binding.root.setOnClickListener { onClick(musicPackModel.value) }
        // For example, a countMusicPack of 7 gives "7 " followed by the music_pack_desc string.
        binding.descriptionText.text = String.format(
            "%s %s",
            musicPackModel.countMusicPack.toString(),
            binding.root.context.getString(R.string.music_pack_desc)
        )
        binding.icon.setImageResource(musicPackModel.icon)
        // Uses the model's isSelected, which the view model sets from the saved pack mode, so a
        // selection change shows after a rebind.
        binding.icon.setTintColor(if (musicPackModel.isSelected) R.color.green else R.color.gray)
    }
}
