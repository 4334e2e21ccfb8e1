package app.ui

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

/** Runtime permission checks and requests of the screens (staff member's call, notification settings). */
class PermissionsManager {

    fun hasPermission(context: Context, permission: String): Boolean =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    /** Asks for [permission]; the answer comes to the fragment's onRequestPermissionsResult. */
    fun requestPermission(fragment: Fragment, permission: String) =
        fragment.requestPermissions(arrayOf(permission), REQUEST_CODE)

    /**
     * [onGranted] when [permission] is held; else [onRationale] when the system says to explain it
     * first, else [onDenied] (not held: the caller asks for it).
     */
    fun checkPermission(
        fragment: Fragment,
        permission: String,
        onDenied: (String) -> Unit,
        onGranted: () -> Unit,
        onRationale: (String) -> Unit
    ) = when {
        hasPermission(fragment.requireContext(), permission) -> onGranted()
        fragment.shouldShowRequestPermissionRationale(permission) -> onRationale(permission)
        else -> onDenied(permission)
    }

    private companion object {
        const val REQUEST_CODE = 1
    }
}
