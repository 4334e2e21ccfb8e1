package androidx.lifecycle

import app.chat.attachments.AudioAttachmentViewHolder
import com.branelor.app.main.menu.schools.SelectSchoolsDialogFragment
import com.branelor.media.settings.ui.SettingsFragment

/**
 * One shared no-argument function object (R8-merged), its behaviour picked by kind. Kinds 12 and
 * 27 are the cancel actions of the instruction dialogs of the school picker and of the settings:
 * each records that its dialog was seen, the flag its screen reads before showing it again. Kind 17 is the end of a
 * message audio row's playback: its play control goes back to play (as the recorder sheet's does), whose listener
 * clears the thread's playing state.
 */
class j_2(@JvmField val kind: Int, @JvmField val captured: Any?) : () -> Unit {
    override fun invoke() {
        when (kind) {
            12 -> (captured as SelectSchoolsDialogFragment).viewModel.sharedPreferencesManager.setBoolean("select_your_schools_seen", true)
            17 -> (captured as AudioAttachmentViewHolder).binding.playButton.isChecked = false
            27 -> (captured as SettingsFragment).settingsViewModel.sharedPreferencesManager.setBoolean("configure_settings_seen", true)
        }
    }
}
