/*
 * Shows a chain of explanation popups, one per permission, ending in a single permission request.
 * The list is shared by every dialog in the chain. Each dialog shows the list's last entry; on
 * Next it removes that entry and opens a fresh dialog with the same list. When only one entry
 * remains, its Next runs onRequestPermission once and closes.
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

/**
 * The list must not be empty, because last() throws NoSuchElementException on an empty list.
 */
class MultiplePermissionDialogFragment(
    permission: ArrayList<Permission> = arrayListOf(),
    private val onRequestPermission: () -> Unit = {}
) : CustomDialogFragment(R.layout.permission_popup_window) {

    private var binding: PermissionPopupWindowBinding? = null

    private val needPermission: ArrayList<Permission> = permission

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        binding = PermissionPopupWindowBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onStart() {
        super.onStart()
        binding?.let {
            it.btnNext.setOnClickListener { requestPermission() }
            it.descriptionText.text = getString(
                needPermission.last().descId
            )
            it.headerText.text = getString(
                needPermission.last().nameId
            )
        }
    }

    override fun getBackgroundView(): View? {
        return binding?.background
    }

    override fun getCardView(): View? {
        return binding?.card
    }

    private fun requestPermission() {
        if (needPermission.size == 1){
            onRequestPermission.invoke()
            dismiss()
            return
        }
        // Example: the list [A, B, C] shows C, then B, then A; only A's Next makes the request.
        needPermission.removeLast()
        MultiplePermissionDialogFragment(needPermission,
            onRequestPermission).show(
            parentFragmentManager,
            this@MultiplePermissionDialogFragment.javaClass.name)
        dismiss()
    }
}

fun Fragment.requestMultiplePermissionWithInformation(
    permission: ArrayList<Permission>,
    onRequestPermission: () -> Unit){

    // A copy is passed so that removeLast never shrinks the caller's list.
    val needToRequest = arrayListOf<Permission>()
    needToRequest.addAll(permission)
    // The dialog is placed on the fragment's parent manager and tagged with the calling fragment's
    // class name.
    MultiplePermissionDialogFragment(
        needToRequest,
        onRequestPermission,
    ).show(parentFragmentManager, this@requestMultiplePermissionWithInformation.javaClass.name)
}
