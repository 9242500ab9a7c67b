package com.solmetix.findphone.entity

data class Permission(
    val id: String,
    val nameId: Int,
    val descId: Int,
    val permissionRequestType: PermissionRequestType
)
