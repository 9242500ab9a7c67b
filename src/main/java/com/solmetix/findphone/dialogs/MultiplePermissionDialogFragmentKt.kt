@file:JvmName("MultiplePermissionDialogFragmentKt")

package com.solmetix.findphone.dialogs

import androidx.fragment.app.Fragment
import com.solmetix.findphone.entity.Permission

fun Fragment.requestMultiplePermissionWithInformation(
    permission: ArrayList<Permission>,
    onRequestPermission: () -> Unit){

    val needToRequest = arrayListOf<Permission>()
    needToRequest.addAll(permission)
    MultiplePermissionDialogFragment(
        needToRequest,
        onRequestPermission,
    ).show(parentFragmentManager, this@requestMultiplePermissionWithInformation.javaClass.name)
}
