/*
 * Binds each Permission to a panel with its name, description and a shield icon, green and plain
 * when granted, red otherwise.
 */
package com.solmetix.findphone.features.optionsScreen.permissions

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solmetix.findphone.R
import com.solmetix.findphone.databinding.PermissionPanelViewBinding
import com.solmetix.findphone.entity.Permission
import com.solmetix.findphone.utils.checkPermission
import com.solmetix.findphone.utils.setTintColor

// The permissions with their granted state; a click asks for one.
class PermissionsAdapter(
    private val permissions: List<Permission>,
    private val onClick: (Permission) -> Unit
) : RecyclerView.Adapter<PermissionsAdapter.PermissionViewHolder>() {

    inner class PermissionViewHolder(private val binding: PermissionPanelViewBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(permission: Permission) {
            binding.nameText.setText(permission.nameId)
            binding.descriptionText.setText(permission.descId)
            // Checked only at bind time, so the icon and the click rule stay as they are until
            // this item is bound again, for example after the adapter is recreated.
            val isGranted = checkPermission(binding.root.context, permission)
            binding.indicatorIcon.setImageResource(if (isGranted) R.drawable.shield_icon else R.drawable.shield_red_icon)
            binding.indicatorIcon.setTintColor(if (isGranted) R.color.green else R.color.red)
            // Clicks on a granted permission do nothing; isGranted is the state captured at this
            // bind.
            binding.panelView.setOnClickListener { if (!isGranted) onClick(permission) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = PermissionViewHolder(
        PermissionPanelViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    override fun getItemCount(): Int = permissions.size

    override fun onBindViewHolder(holder: PermissionViewHolder, position: Int) = holder.bind(permissions[position])
}
