/*
 * A ListAdapter base whose getItem is public, letting code outside the adapter read the current
 * list's item at a position.
 */
package com.solmetix.findphone.coreFeatures.viewHolders

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

abstract class DefaultListAdapter<T, VH : RecyclerView.ViewHolder>(diffCallback: DiffUtil.ItemCallback<T>) :
    ListAdapter<T, VH>(diffCallback) {

    public override fun getItem(position: Int): T = super.getItem(position)
}
