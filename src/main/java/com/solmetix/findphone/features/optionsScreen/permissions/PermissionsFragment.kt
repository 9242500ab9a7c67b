/*
 * Shows the app's permission list and requests each permission, either one at a time from a tapped
 * row or all in turn through the give-all panel. A tapped row first opens an information dialog,
 * and its confirm action requests the permission. Runtime permissions go through the permission
 * launcher, and other types open a system settings screen through the activity-result launcher.
 * Both launcher callbacks redraw the list. While the give-all flag is set, they also call
 * giveAllPermissions again, so the flag carries the loop from one result to the next.
 */
package com.solmetix.findphone.features.optionsScreen.permissions

import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContracts
import com.github.terrakok.cicerone.androidx.FragmentScreen
import com.solmetix.findphone.coreFeatures.BaseFragment
import com.solmetix.findphone.databinding.PermissionsFragmentBinding
import com.solmetix.findphone.dialogs.requestPermissionWithInformation
import com.solmetix.findphone.entity.Permission
import com.solmetix.findphone.entity.PermissionRequestType
import com.solmetix.findphone.features.optionsScreen.OptionsFragment
import com.solmetix.findphone.utils.checkPermission
import com.solmetix.findphone.utils.getPermissionsList
import com.solmetix.findphone.utils.isAllPermissionGranted

class PermissionsFragment : BaseFragment<PermissionsFragmentBinding>(
    PermissionsFragmentBinding::inflate
) {

    /**
     * True only while a give-all pass is running; giveAllPermissions sets it, and clears it once
     * no permission from getPermissionsList is left ungranted.
     */
    private var isGiveAllPermission: Boolean = false
    /**
     * Launchers are registered as fields so they exist before the fragment starts, as the
     * activity-result API requires.
     */
    private val launcherPermissionExternal =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            // A denied permission ends give-all rather than being asked again at once.
            isGiveAllPermission = isGiveAllPermission && it
            if (isGiveAllPermission) {
                giveAllPermissions()
            }
            binding.rvPermissions.adapter?.notifyDataSetChanged()
        }
    /**
     * The result code and data are ignored; the rows are simply bound again after returning from
     * the settings screen.
     */
    private val launcherActivityResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (isGiveAllPermission) {
                giveAllPermissions()
            }
            binding.rvPermissions.adapter?.notifyDataSetChanged()
        }

    override fun onStart() {
        super.onStart()
        binding.backButton.setBackToFragment(OptionsFragment.getInstance())

        // A new adapter is built on every onStart, so coming back to the fragment rebuilds the
        // rows from the current list.
        binding.rvPermissions.adapter = PermissionsAdapter(getPermissionsList()) { permission ->
            showPermissionPopupWindow(permission)
        }

        // When everything is already granted, the panel gets no listener and stops taking clicks.
        if (isAllPermissionGranted(requireContext())) {
            binding.giveAllPermissionsPanel.isClickable = false
        } else {
            binding.giveAllPermissionsPanel.setOnClickListener {
                giveAllPermissions()
            }
        }
    }

    private fun showPermissionPopupWindow(permission: Permission) {
        requestPermissionWithInformation(this, permission) {
            requestPermission(permission)
        }
    }

    /**
     * Any type other than REQUEST_PERMISSION is handled as the all-files access setting, opened
     * for this app's package, with the result coming back through launcherActivityResult.
     */
    private fun requestPermission(permission: Permission) {
        if (permission.permissionRequestType == PermissionRequestType.REQUEST_PERMISSION) {
            launcherPermissionExternal.launch(permission.id)
        } else {
            val intent = Intent()
            intent.action = "android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION"
            val uri = Uri.fromParts("package", requireContext().packageName, null)
            intent.setData(uri)
            launcherActivityResult.launch(intent)
        }
    }

    // Asks for the first permission not granted yet; the launcher callbacks call this again until none is left.
    private fun giveAllPermissions() {
        isGiveAllPermission = true
        // The order of getPermissionsList sets the order of asking. For example, with three
        // permissions where only the second is missing, the second is shown and the pass continues
        // from its result.
        val notGrantedPermission = getPermissionsList().firstOrNull { !checkPermission(requireContext(), it) }
        if (notGrantedPermission == null) {
            isGiveAllPermission = false
            return
        }
        showPermissionPopupWindow(notGrantedPermission)
    }

    companion object {
        fun getInstance(): FragmentScreen {
            return FragmentScreen {
                PermissionsFragment()
            }
        }
    }
}
