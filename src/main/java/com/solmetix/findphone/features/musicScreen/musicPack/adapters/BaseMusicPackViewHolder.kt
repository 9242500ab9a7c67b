/*
 * Base holder for music pack list rows. It wraps any row binding's root and requires subclasses to
 * fill the row from a MusicPackModel.
 */
package com.solmetix.findphone.features.musicScreen.musicPack.adapters

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.solmetix.findphone.features.musicScreen.musicPack.entity.MusicPackModel

abstract class BaseMusicPackViewHolder(binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {
    abstract fun bind(musicPackModel: MusicPackModel)
}
