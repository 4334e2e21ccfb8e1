/*
 * Routes a back press to the most recently added enabled callback, or runs the fallback runnable
 * when no callback is enabled. Callbacks sit in a deque in the order they were added.
 * onBackPressed searches from the end of the deque, casts the match and runs a screen-specific
 * back action chosen by a numeric selector. On API 33 and above, updateEnabledCallbacks keeps one
 * platform OnBackInvokedCallback registered only while some callback is enabled, and that platform
 * callback calls back into onBackPressed. Nothing is registered until onBackInvokedDispatcher is
 * set.
 */
package androidx.activity

import android.os.Build
import android.window.OnBackInvokedCallback
import android.window.OnBackInvokedDispatcher
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.m0_2
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.databinding.views.ActivityLoginBinding
import app.chat.binding.MessagesThreadBinding
import com.branelor.app.submit_assignment.SubmitAssignmentFragment
import com.branelor.app.submit_assignment.ViewAssignmentFragment
import com.branelor.auth.login.ui.LoginFragment
import com.branelor.auth.login.ui.TermsOfUseFragment
import com.branelor.chat.ui.MessagesThreadFragment
import com.branelor.materials.documents.ui.DocumentsFragment
import com.branelor.media.forms_v2.details.FormV2DetailsFragment
import com.branelor.rooms.assessments.submit_view.SubmitAssessmentFragment
import com.bumptech.glide.d_2
import androidx.navigation.fragment.NavHostFragment
import j1.k0_2
import app.chat.thread.ThreadState

class OnBackPressedDispatcher(
    val fallbackOnBackPressed: Runnable?
) {
    /**
     * Insertion order matters because the last enabled entry wins a back press.
     */
    val onBackPressedCallbacks = ArrayDeque<OnBackPressedCallback>()

    var backInvokedCallbackWrapper: (() -> Unit)? = null
    var onBackInvokedDispatcher: OnBackInvokedDispatcher? = null
    var onBackInvokedCallback: OnBackInvokedCallback? = null
    /**
     * Tracks whether the platform callback is currently registered, so updateEnabledCallbacks
     * never registers or unregisters it twice in a row.
     */
    var registered = false

    init {
        if (Build.VERSION.SDK_INT >= 33) {
            // Handed to each added callback so that it can trigger re-evaluation of the platform
            // registration.
            backInvokedCallbackWrapper = { updateEnabledCallbacks() }
            onBackInvokedCallback = Api33Impl.createOnBackInvokedCallback { onBackPressed() }
        }
    }

    fun onBackPressed() {
        // Searches newest-first: with [A enabled, B disabled, C enabled] C handles the press, and
        // if C is disabled A does.
        val onBackPressedCallback = onBackPressedCallbacks.findLast { it.isEnabled }
        if (onBackPressedCallback != null) {
            // Every callback reaching this point must be an m0_2, or the cast throws
            // ClassCastException.
            val callback = onBackPressedCallback as m0_2
            val target = callback.e
            // The callback's kind selects which screen's back handling runs
            when (callback.d) {
                // Any selector other than 0 to 8 falls through to the SubmitAssessmentFragment
                // branch in else.
                0 -> {
                    val manager = target as FragmentManager
                    manager.y(true)
                    if (manager.h.isEnabled) {
                        manager.R()
                    } else {
                        manager.g.onBackPressed()
                    }
                }

                1 -> {
                    (target as k0_2).p()
                }

                2 -> {
                    (target as SubmitAssignmentFragment).viewModel.onExitRequested()
                }

                3 -> {
                    (target as ViewAssignmentFragment).viewModel.onExitRequested()
                }

                4 -> {
                    val fragment = target as LoginFragment
                    // Navigates back inside the web view's own history first, and hides and clears
                    // the web view only once it has no history left.
                    if (LoginFragment.bindingOf(fragment).webView.canGoBack()) {
                        (fragment.binding as ActivityLoginBinding).webView.goBack()
                    } else {
                        fragment.viewModel.showWebView.l(false)
                        (fragment.binding as ActivityLoginBinding).webView.clearView()
                    }
                }

                5 -> {
                    (target as TermsOfUseFragment).viewModel.onBackInvoked()
                }

                6 -> {
                    val fragment = target as MessagesThreadFragment
                    // With the input focused and the recipients check passing, the press only
                    // drops focus and moves the thread state to CreatingThread, without popping
                    // navigation.
                    if (MessagesThreadFragment.bindingOf(fragment).messageInput.hasFocus()) {
                        val collection = fragment.viewModel.recipients.d() as List<*>?
                        if (d_2.R(collection?.let { !it.isEmpty() })) {
                            (fragment.binding as MessagesThreadBinding).messageInput.clearFocus()
                            fragment.viewModel.threadState.setValue(ThreadState.CreatingThread)
                            return
                        }
                    }
                    NavHostFragment.findNavController(fragment).popBackStack()
                }

                7 -> {
                    val fragment = target as DocumentsFragment
                    // An expanded search action view is collapsed before the view model receives
                    // the back event.
                    if (fragment.searchView != null) {
                        val searchItem = fragment.searchItem
                        if (searchItem != null && searchItem.isActionViewExpanded) {
                            searchItem.collapseActionView()
                        }
                    }
                    fragment.viewModel.onBackInvoked()
                }

                8 -> {
                    (target as FormV2DetailsFragment).onBackInvoked()
                }

                else -> {
                    (target as SubmitAssessmentFragment).viewModel.onBackInvoked()
                }
            }
        } else fallbackOnBackPressed?.run()
    }

    /**
     * Returns the cancellable so the caller can later remove this callback.
     */
    fun addCancellableCallback(onBackPressedCallback: OnBackPressedCallback): OnBackPressedCancellable {
        onBackPressedCallbacks.addLast(onBackPressedCallback)
        val cancellable = OnBackPressedCancellable(this, onBackPressedCallback)
        onBackPressedCallback.addCancellable(cancellable)
        // The registration is refreshed before the wrapper is stored, so a newly enabled callback
        // gets the platform callback registered immediately.
        if (Build.VERSION.SDK_INT >= 33) {
            updateEnabledCallbacks()
            onBackPressedCallback.backInvokedCallbackWrapper =
               backInvokedCallbackWrapper
        }
        return cancellable
    }

    fun addCallback(owner: LifecycleOwner, onBackPressedCallback: m0_2) {
        val lifecycle = owner.lifecycle
        // A destroyed owner gets no cancellable attached, so the callback stays unhooked.
        if (lifecycle.currentState === Lifecycle.State.DESTROYED) {
            return
        }
        val cancellable = LifecycleOnBackPressedCancellable(
            this,
            lifecycle, onBackPressedCallback
        )
        onBackPressedCallback.addCancellable(cancellable)
        if (Build.VERSION.SDK_INT >= 33) {
            updateEnabledCallbacks()
            onBackPressedCallback.backInvokedCallbackWrapper =
                backInvokedCallbackWrapper
        }
    }


    /**
     * Example: registered is false and one callback becomes enabled, so the platform callback is
     * registered and registered becomes true; once all callbacks are disabled it is unregistered.
     * Below API 33 onBackInvokedCallback is null, so this returns early and does nothing.
     */
    fun updateEnabledCallbacks() {
        val hasEnabledCallbacks = onBackPressedCallbacks.any { it.isEnabled }
        val dispatcher = onBackInvokedDispatcher ?: return
        val callback = onBackInvokedCallback ?: return
        if (hasEnabledCallbacks && !registered) {
            Api33Impl.registerOnBackInvokedCallback(
                dispatcher, OnBackInvokedDispatcher.PRIORITY_DEFAULT, callback
            )
            registered = true
        } else if (!hasEnabledCallbacks && registered) {
            Api33Impl.unregisterOnBackInvokedCallback(dispatcher, callback)
            registered = false
        }
    }
}
