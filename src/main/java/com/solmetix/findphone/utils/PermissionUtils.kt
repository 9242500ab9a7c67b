/*
 * Lists the permissions the app requests, chosen by API level, and checks each one: runtime
 * permissions through ContextCompat, and the all-files access entry through
 * Environment.isExternalStorageManager. PermissionsAdapter checks rows one at a time, while
 * isAllPermissionGranted requires every entry to pass.
 */
package com.solmetix.findphone.utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import androidx.core.content.ContextCompat
import com.solmetix.findphone.R
import com.solmetix.findphone.entity.Permission
import com.solmetix.findphone.entity.PermissionRequestType

// The permissions the app asks for on this Android version.
fun getPermissionsList(): List<Permission> = listOfNotNull(
    Permission(Manifest.permission.RECORD_AUDIO, R.string.permission_record_audio_title, R.string.permission_record_audio_desc, PermissionRequestType.REQUEST_PERMISSION),
    Permission(Manifest.permission.CAMERA, R.string.permission_camera_title, R.string.permission_camera_description, PermissionRequestType.REQUEST_PERMISSION),
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        // Notifications need a runtime permission only from Android 13 (TIRAMISU); below that this
        // null is dropped by listOfNotNull.
        Permission(Manifest.permission.POST_NOTIFICATIONS, R.string.permission_post_notification_title, R.string.permission_post_notification_desc, PermissionRequestType.REQUEST_PERMISSION)
    } else null,
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        // From Android 13, audio file access uses READ_MEDIA_AUDIO instead of
        // READ_EXTERNAL_STORAGE; both entries share one title and description.
        Permission(Manifest.permission.READ_MEDIA_AUDIO, R.string.permission_read_external_storage_title, R.string.permission_read_external_storage_desc, PermissionRequestType.REQUEST_PERMISSION)
    } else {
        Permission(Manifest.permission.READ_EXTERNAL_STORAGE, R.string.permission_read_external_storage_title, R.string.permission_read_external_storage_desc, PermissionRequestType.REQUEST_PERMISSION)
    },
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        // All-files access is granted in system settings rather than by a request dialog, hence
        // OPEN_SETTINGS; the permission exists only from Android 11 (R).
        Permission(Manifest.permission.MANAGE_EXTERNAL_STORAGE, R.string.permission_manage_external_storage_title, R.string.permission_manage_external_storage_desc, PermissionRequestType.OPEN_SETTINGS)
    } else null
)

fun checkPermission(context: Context, permission: Permission): Boolean =
    if (permission.permissionRequestType == PermissionRequestType.OPEN_SETTINGS && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        // All-files access is read from the storage manager state, not from checkSelfPermission.
        Environment.isExternalStorageManager()
    } else {
        ContextCompat.checkSelfPermission(context, permission.id) == PackageManager.PERMISSION_GRANTED
    }

/**
 * Checks five entries on Android 13 and up, four on 11 and 12, and three below, and stops at the
 * first one not granted.
 */
fun isAllPermissionGranted(context: Context): Boolean = getPermissionsList().all { checkPermission(context, it) }
