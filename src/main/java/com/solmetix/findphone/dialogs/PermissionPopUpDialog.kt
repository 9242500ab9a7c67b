/*
 * Shows a single popup explaining one permission, taking its header and description from the
 * permission's string ids. When Next is pressed, it runs the caller's request callback.
 */
package com.solmetix.findphone.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.solmetix.findphone.R
import com.solmetix.findphone.databinding.PermissionPopupWindowBinding
import com.solmetix.findphone.entity.Permission
import com.solmetix.findphone.entity.PermissionRequestType

/**
 * The defaults provide the no-argument constructor used on recreation; such an instance has an
 * empty callback and is closed by the base class in onCreate.
 */
class PermissionPopUpDialog(
    private val permission: Permission = Permission("", 0, 0, PermissionRequestType.REQUEST_PERMISSION),
    private val onRequestPermission: () -> Unit = {}
) : CustomDialogFragment(R.layout.permission_popup_window) {

    private var binding: PermissionPopupWindowBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = PermissionPopupWindowBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onStart() {
        super.onStart()
        // These are set on every start, so the text and the listener are applied again each time
        // the dialog becomes visible.
        binding?.let {
            it.btnNext.setOnClickListener { requestPermission() }
            it.descriptionText.text = getString(permission.descId)
            it.headerText.text = getString(permission.nameId)
        }
    }

    override fun getBackgroundView(): View? {
        return binding?.background
    }

    override fun getCardView(): View? {
        return binding?.card
    }

    // Unlike the multiple-permission chain, a single press always leads to the request.
    private fun requestPermission() {
        onRequestPermission.invoke()
        dismiss()
    }
}

// Explains the permission in a popup, then asks for it (onRequestPermission).
fun requestPermissionWithInformation(fragment: Fragment, permission: Permission, onRequestPermission: () -> Unit) =
    PermissionPopUpDialog(permission, onRequestPermission)
        .show(fragment.childFragmentManager, PermissionPopUpDialog::class.java.name)
