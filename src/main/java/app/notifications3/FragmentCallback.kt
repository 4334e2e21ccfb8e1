/*
 * Acts as a one-argument callback whose branch, and so the expected argument type, is fixed by the
 * constructor's kind. NotificationsClickListener creates kinds 2 and 3 as the denied and rationale
 * callbacks of its permission check, and both end in the same permission prompt.
 */
package app.notifications3

import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import app.settings.databinding.NotificationsBindingBase
import app.ui.areAllChannelsBlocked
import com.branelor.core_ui.InstructionDialog
import com.branelor.core_ui.PermissionDialog
import com.branelor.media.settings.ui.NotificationsSettingsFragment
import com.branelor.sanardo.R
import app.support.AppHelper

// kind 0: first-visit hint, 1: group count label, 2 and 3: permission prompt
class FragmentCallback(private val kind: Int, private val fragment: NotificationsSettingsFragment) : 
    (Any?) -> Unit {
    /**
     * The dialog's trailing lambda gets the permission name through it and hands that name to the
     * runtime permission launcher.
     */
    fun showPermissionPrompt(it: String) {
        PermissionDialog.showPermissionDialog(fragment.parentFragmentManager, fragment.getString(R.string.never_miss_updates_text_title), fragment.getString(R.string.receive_important_updates_text), ContextCompat.getDrawable(fragment.requireContext(), R.drawable.notifications_big_dialog_img), fragment.getString(R.string.allow_notifications_text), fragment.getString(R.string.not_now)) {
            // From API 33 the permission is requested directly, and the settings intent below is
            // skipped.
            if (Build.VERSION.SDK_INT >= 33) {
                fragment.requestPermissionLauncher.launch(it)
                return@showPermissionDialog
            }
            val intent: Intent = Intent()
            // API 26 and up name the package with the platform's app-package extra, while older
            // versions use the app_package and app_uid extras.
            if (Build.VERSION.SDK_INT >= 26) {
                intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                intent.putExtra("android.provider.extra.APP_PACKAGE", fragment.requireActivity().getPackageName())
            } else {
                intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                intent.putExtra("app_package", fragment.requireActivity().getPackageName())
                intent.putExtra("app_uid", fragment.requireActivity().getApplicationInfo().uid)
            }
            fragment.settingsLauncher.launch(intent)
        }
    }

    @Override
    override fun invoke(it: Any?) {
        when (kind) {
            0 -> {
                // getBoolean defaults to false, so the hint shows while the
                // configure_settings_seen key is absent or false.
                if (!fragment.notificationsViewModel.sharedPreferencesManager.sharedPreferences.getBoolean("configure_settings_seen", false)) {
                    AppHelper.showInstructionDialog(fragment.parentFragmentManager, fragment.getString(R.string.configure_settings), fragment.getString(R.string.customize_settings_message)) {}
                }
            }
            // The List argument is cast, and read only for its size, just when
            // areAllChannelsBlocked returns true; with 3 items the plural is chosen for 3 and
            // formatted with 3.
            1 -> {
                (fragment.binding as NotificationsBindingBase).statusText.setText(
                    if (!areAllChannelsBlocked(NotificationManagerCompat.from(fragment.requireContext()))) fragment.resources.getString(R.string.not_enabled) else fragment.resources.getQuantityString(R.plurals.group_count, (it as List<*>).size, it.size)
                )
            }
            2 -> {
                showPermissionPrompt(it as String)
            }
            else -> {
                showPermissionPrompt(it as String)
            }
        }
    }
}
