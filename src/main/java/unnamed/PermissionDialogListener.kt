/*
 * Resolves the web page's pending permission request held on a BrowserFragment when a dialog
 * button is pressed, deciding between deny and grant by the branch fixed at construction. It reads
 * and clears the fragment's permissionRequest and alertDialog, and fills pendingPermissions with
 * resources already allowed. When Android permissions are missing, it puts the request back and
 * calls requestPermissions with code 10001 instead of answering.
 */
package unnamed

import android.Manifest
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Build
import android.webkit.PermissionRequest
import androidx.core.content.ContextCompat
import app.browser.main.BrowserFragment

/**
 * Handles the two buttons of the web permission dialog: branch 0 denies the pending
 * request, branch 1 grants it (asking for the runtime permissions first where needed).
 */
class PermissionDialogListener(val branch: Int, val target: Any) : DialogInterface.OnClickListener {
    /**
     * The which argument is ignored; only branch picks the outcome.
     */
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (branch) {
            0 -> {
                val fragment = target as BrowserFragment
                // A pending request must exist here, or the non-null assertion throws.
                val request = fragment.permissionRequest!!
                request.deny()
                fragment.alertDialog = null
                fragment.permissionRequest = null
            }
            1 -> {
                val fragment = target as BrowserFragment
                val request = fragment.permissionRequest
                // The request is cleared at once and only stored again when runtime permissions
                // must be asked for.
                fragment.permissionRequest = null
                if (request != null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        val permissions = ArrayList<String>()
                        fragment.pendingPermissions = ArrayList()
                        for (resource in request.resources) {
                            // Only audio and video capture map to runtime permissions; other
                            // resources are left out of both lists and never granted here.
                            val permission = when (resource) {
                                PermissionRequest.RESOURCE_AUDIO_CAPTURE -> Manifest.permission.RECORD_AUDIO
                                PermissionRequest.RESOURCE_VIDEO_CAPTURE -> Manifest.permission.CAMERA
                                else -> null
                            }
                            if (permission != null) {
                                val granted = ContextCompat.checkSelfPermission(fragment.requireContext(), permission) == PackageManager.PERMISSION_GRANTED
                                if (granted) {
                                    fragment.pendingPermissions!!.add(resource)
                                } else {
                                    permissions.add(permission)
                                }
                            }
                        }
                        // Example: mic granted, camera not, gives pendingPermissions [audio] and a
                        // camera request.
                        if (permissions.isNotEmpty()) {
                            // Missing runtime permissions are requested first
                            fragment.permissionRequest = request
                            fragment.requestPermissions(permissions.toTypedArray(), 10001)
                        } else {
                            // Denies when no resource mapped to an allowed permission.
                            if (fragment.pendingPermissions!!.isEmpty()) request.deny()
                            else request.grant(fragment.pendingPermissions!!.toTypedArray())
                        }
                    } else {
                        // Below API 23 the requested resources are granted without checks.
                        request.grant(request.resources)
                    }
                    fragment.alertDialog = null
                }
            }
            else -> throw NullPointerException()
        }
    }
}
