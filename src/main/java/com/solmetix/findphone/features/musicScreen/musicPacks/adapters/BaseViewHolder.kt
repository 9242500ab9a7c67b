/*
 * Base holder for rows that list pack modes. It holds a binding's root and leaves filling a row
 * from a MusicPacksModeModel to subclasses.
 */
package com.solmetix.findphone.features.musicScreen.musicPacks.adapters

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.solmetix.findphone.features.musicScreen.musicPacks.entity.MusicPacksModeModel

abstract class BaseViewHolder(binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {
    abstract fun bind(musicPackModel: MusicPacksModeModel)
}
