package com.solmetix.findphone.entity

/**
 * One permission to ask for. permissionRequestType decides how it is requested.
 */
data class Permission(
    val id: String,
    val nameId: Int,
    val descId: Int,
    val permissionRequestType: PermissionRequestType
)

// How a permission is asked for: the system's permission dialog, or a settings screen.
enum class PermissionRequestType {
    REQUEST_PERMISSION,
    OPEN_SETTINGS
}
