package com.branelor.auth.consent

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import activity.flows.ViewClickActions
import com.branelor.app.main.activity.MainActivity
import com.branelor.app.main.activity.dispatch
import com.branelor.sanardo.R

/**
 * The privacy consent a signed-in rooms user is asked for at the start (MainActivity at
 * PATH_PRIVACY, while isPrivacySectionConsentNeeded): its button gives the consent the start reads,
 * lets the start go on to its load (SECOND_ACTION) and opens the rooms home (in the rooms graph, set
 * first when the consent opened in the media one). Until then the start's home and rooms stream
 * leave this screen in place (isPrivacyPathOpen).
 */
class PrivacyConsentPathFragment : Fragment(R.layout.privacy_consent_path_fragment) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<View>(R.id.privacy_consent_accept).setOnClickListener {
            val viewModel = (requireActivity() as MainActivity).viewModel
            viewModel.securePrefs.setBoolean("privacy_section_consent", true)
            viewModel.dispatch(ViewClickActions.SECOND_ACTION)
            viewModel.openRoomsHome()
        }
    }
}
