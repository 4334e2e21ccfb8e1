/*
 * Binds the login layout to a LoginViewModel: it casts the 19 mapped views into the parent binding
 * and its own button fields, watches two LiveData values to show or hide the progress view and the
 * web view, and turns clicks into view-model actions. Changes are recorded as bits in mDirtyFlags
 * under a lock on the binding; executeBindings later snapshots and clears them and updates only
 * the views those bits cover. Clicks reach onClick through ActionClickListener instances built
 * with fixed ids, and onClick switches the forgot-password mode, starts a login or password-reset
 * flow in the view model's scope, or sets a social sign-in address. The second init block creates
 * the callbacks and ends with invalidateAll, so the first bind attaches every listener.
 */
package app.databinding.views

import android.util.SparseIntArray
import android.view.View
import android.webkit.WebView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding as r_2
import androidx.lifecycle.LiveData as w0_2
import androidx.lifecycle.viewModelScope
import app.auth.login.LoginErrorCoroutine
import app.login.web.LoginResultCoroutine
import app.auth.login.ResetPasswordResultCoroutine
import app.auth.repository.LoginRequest
import app.auth.repository.resetPasswordFlow
import adapters.BindingAdapters
import app.binding.callbacks.ActionClickListener
import app.binding.handlers.ClickHandler
import kotlinx.coroutines.flow.catch
import app.core.LoadingResource
import app.flow.FlowSupport
import com.branelor.auth.login.ui.LoginViewModel
import com.branelor.core_ui.customviews.RequiredFieldTextInputEditText
import com.branelor.core_ui.customviews.WaitProgress
import com.branelor.sanardo.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import android.widget.TextView

/**
 * Each os slot is cast to the view type the layout places there; a wrong index fails with a
 * ClassCastException during construction.
 */
class LoginFragmentBinding private constructor(
    view: View,
    os: Array<Any?>
) :
    ActivityLoginBinding(
        null,
        view,
        (os[17] as MaterialCardView),
        (os[13] as MaterialCardView),
        (os[4] as MaterialCardView),
        (os[5] as MaterialCardView),
        (os[6] as MaterialCardView),
        (os[18] as RequiredFieldTextInputEditText),
        (os[15] as RequiredFieldTextInputEditText),
        (os[14] as RequiredFieldTextInputEditText),
        (os[1] as MaterialButton),
        (os[9] as WaitProgress),
        (os[8] as WebView),
        (os[11] as TextView)
    ),
    ClickHandler {
    /**
     * mapBindings fills a 19-slot array: slots 10–18 come from the ids in sViewsWithIds, and slot
     * 0 holds the ConstraintLayout that the first init block clears.
     */
    constructor(view: View) : this(view, r_2.mapBindings(null, view, 19, null, sViewsWithIds))

    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray().apply {
            put(R.id.nsv_login, 10)
            put(R.id.textView2, 11)
            put(R.id.signInLabel, 12)
            put(R.id.cv_login, 13)
            put(R.id.et_username, 14)
            put(R.id.et_password, 15)
            put(R.id.signInWithLabel, 16)
            put(R.id.cv_forgot_password, 17)
            put(R.id.et_email, 18)
        }
    }
    // 0x1: web view visibility, 0x2: loading state, 0x8: everything
    var mDirtyFlags: Long = -1

    /**
     * setTag(null) removes the tags that mapBindings used to locate these views, so the tags do
     * not stay on them after binding.
     */
    init {
        facebookCard.setTag(null)
        googleCard.setTag(null)
        microsoftCard.setTag(null)
        loginButton.setTag(null)
        (os[0] as ConstraintLayout).setTag(null)
    }
    /**
     * Read from slots 2, 3 and 7 with their tags cleared; executeBindings gives them mCallback5,
     * mCallback6 and mCallback10.
     */
    val facebookButton: MaterialButton = (os[2] as MaterialButton).apply {
        setTag(null)
    }
    val googleButton: MaterialButton = (os[3] as MaterialButton).apply {
        setTag(null)
    }
    val microsoftButton: MaterialButton = (os[7] as MaterialButton).apply {
        setTag(null)
    }
    /**
     * Assigned in the second init block; the digit in each name is not the id that onClick
     * receives.
     */
    val mCallback9: ActionClickListener
    val mCallback7: ActionClickListener
    val mCallback5: ActionClickListener
    val mCallback10: ActionClickListener
    val mCallback8: ActionClickListener
    val mCallback6: ActionClickListener
    val mCallback4: ActionClickListener

    /**
     * Starts true because mDirtyFlags begins at -1, so a fresh binding reports pending work until
     * the first executeBindings clears it.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    /**
     * Replaces the flags with 0x8 instead of OR-ing. 0x8 falls inside every mask that
     * executeBindings tests (0xF, 0xD, 0xE, 0x8), so everything is rebound and dropping the other
     * bits loses nothing.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x8L
        }
        requestRebind()
    }

    /**
     * localFieldId is the slot passed to updateLiveDataRegistration: 0 for the web-view LiveData
     * and 1 for loading. Other slots return false and cause no rebind.
     */
    override fun onFieldChange(
        localFieldId: Int,
        where: Any?,
        fieldId: Int
    ): Boolean {
        return when (localFieldId) {
            0 -> {
                onChangeWebViewVisible(where as w0_2<Boolean?>?, fieldId)
            }
            1 -> {
                onChangeIsLoading(fieldId)
            }
            else -> false
        }
    }

    private fun onChangeWebViewVisible(
        object1: w0_2<Boolean?>?,
        fieldId: Int
    ): Boolean {
        // Only fieldId 0 sets bit 0x1 and returns true to ask for a rebind; any other id is
        // ignored.
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x1L
                }
                return true
            }
        }
        return false
    }

    fun onChangeIsLoading(
        fieldId: Int
    ): Boolean {
        // Follows the same rule as onChangeWebViewVisible but sets 0x2.
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x2L
                }
                return true
            }
        }
        return false
    }

    /**
     * The flags are read and zeroed inside the lock, so a change that arrives during this pass
     * sets fresh bits for the next pass instead of being wiped unseen.
     */
    override fun executeBindings() {
        var jloadingstate: Boolean? = null
        var iloading_state: Boolean? = null
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val jlocalViewModel = viewModel
        if (dirtyFlags and 0xFL != 0L) {
            // 0xD is 0x8|0x4|0x1, so web-view visibility is re-read on a full invalidate, a new
            // view model, or a change to that LiveData. For example, dirtyFlags 0x2 gives 0xD and
            // 0x2 = 0, so only the loading branch runs.
            if (dirtyFlags and 0xDL != 0L) {
                val webViewVisibleData = jlocalViewModel?.isWebViewVisible
                // Registers this LiveData under local field 0 so its changes come back through
                // onFieldChange; with no view model the value stays null.
                updateLiveDataRegistration(0, webViewVisibleData)
                if (null != webViewVisibleData) {
                    jloadingstate = webViewVisibleData.value as Boolean?
                }
            }
            // 0xE is 0x8|0x4|0x2 and applies the same rule to loading, registered under local
            // field 1.
            if (dirtyFlags and 0xEL != 0L) {
                val loadingData = jlocalViewModel?.loading
                updateLiveDataRegistration(1, loadingData)
                if (null != loadingData) {
                    iloading_state = loadingData.value as Boolean?
                }
            }
        }
        // Listeners are attached only on a full invalidate (0x8). A new view model (0x4) keeps the
        // existing callbacks, because onClick reads viewModel at click time.
        if (dirtyFlags and 0x8L != 0L) {
            facebookCard.setOnClickListener(
                mCallback7
            )
            googleCard.setOnClickListener(
                mCallback8
            )
            microsoftCard.setOnClickListener(
                mCallback9
            )
            loginButton.setOnClickListener(
                mCallback4
            )
            facebookButton.setOnClickListener(
                mCallback5
            )
            googleButton.setOnClickListener(
                mCallback6
            )
            microsoftButton.setOnClickListener(
                mCallback10
            )
        }
        // Uses the same masks as the reads above, so each view is touched only when its value was
        // re-read in this pass.
        if (dirtyFlags and 0xEL != 0L) {
            BindingAdapters.setVisible(waitProgress, iloading_state as Boolean?)
        }
        if (dirtyFlags and 0xDL != 0L) {
            BindingAdapters.setVisible(webView, jloadingstate as Boolean?)
        }
    }

    /**
     * sourceView is the first argument each ActionClickListener was built with. Every case returns
     * at once when no view model is bound, so clicks before setVariable do nothing.
     */
    override fun onClick(sourceView: Int) {
        var jlocalViewModel: LoginViewModel?
        when (sourceView) {
            1 -> {
                jlocalViewModel = viewModel ?: return
                jlocalViewModel.isForgotPasswordMode.value = false
                return
            }
            2 -> {
                jlocalViewModel = viewModel ?: return
                jlocalViewModel.isForgotPasswordMode.value = true
                return
            }
            3 -> {
                jlocalViewModel = viewModel ?: return
                // Both inputs must exist and have non-null text before anything is checked.
                val jinputUsername = schoolInput
                if (jinputUsername != null) {
                    if (jinputUsername.text != null) {
                        val jinputPassword = passwordInput
                        if (jinputPassword != null) {
                            if (jinputPassword.text != null) {
                                val jvalue0 = jinputUsername.text.toString()
                                val jvalue1 = jinputPassword.text.toString()
                                // An empty field shows its error and no request is sent.
                                jinputUsername.setError(jvalue0.isBlank())
                                jinputPassword.setError(jvalue1.isBlank())
                                // With username "ann" and password "  ", only the password field
                                // is marked and the method returns here.
                                if (jvalue0.isBlank() || jvalue1.isBlank()) return
                                jlocalViewModel.prepareLogin()
                                val repository = jlocalViewModel.authRepository
                                // The login state is set to loading before the request flow is
                                // launched.
                                repository.loginState.value = LoadingResource(false)
                                val request = LoginRequest(repository, jvalue0, jvalue1, 0)
                                // Results go to LoginResultCoroutine and thrown errors to
                                // LoginErrorCoroutine, both collected in viewModelScope, so they
                                // stop when the view model is cleared.
                                val resultFlow = FlowSupport.onEach(
                                    LoginResultCoroutine(jlocalViewModel, jvalue0, null),
                                    request.flow
                                )
                                FlowSupport.launchIn(
                                    resultFlow.catch(LoginErrorCoroutine(jlocalViewModel, null, 1)),
                                    jlocalViewModel.viewModelScope
                                )
                            }
                        }
                    }
                }
                return
            }
            4 -> {
                jlocalViewModel = viewModel ?: return
                // Each social case stores the provider's sign-in address before raising
                // openSsoLogin, so an observer of the flag can already read the matching address.
                jlocalViewModel.socialUrl.value = "https://id.portal.example/users/auth/facebook"
                jlocalViewModel.openSsoLogin.value = true
                return
            }
            5 -> {
                jlocalViewModel = viewModel ?: return
                jlocalViewModel.socialUrl.value = "https://id.portal.example/users/auth/google_oauth2_portal"
                jlocalViewModel.openSsoLogin.value = true
                return
            }
            6 -> {
                jlocalViewModel = viewModel ?: return
                jlocalViewModel.socialUrl.value = "https://id.portal.example/users/auth/microsoft_graph"
                jlocalViewModel.openSsoLogin.value = true
                return
            }
            7 -> {
                jlocalViewModel = viewModel ?: return
                val edtForgotPassword = emailInput
                if (null != edtForgotPassword) {
                    if (edtForgotPassword.text != null) {
                        val email = edtForgotPassword.text.toString()
                        val repository = jlocalViewModel.authRepository
                        // The email goes to resetPasswordFlow as typed, and the results are
                        // handled by ResetPasswordResultCoroutine in viewModelScope.
                        val resetFlow = repository.resetPasswordFlow(email)
                        FlowSupport.launchIn(
                            FlowSupport.onEach(ResetPasswordResultCoroutine(jlocalViewModel, null), resetFlow),
                            jlocalViewModel.viewModelScope
                        )
                    }
                }
                return
            }
            else -> return
        }
    }

    /**
     * Runs after the field initialisers above, so the callbacks exist before invalidateAll
     * requests the first bind that attaches them.
     */
    init {
        waitProgress.setTag(null)
        webView.setTag(null)
        // Stores this binding on the view under R.id.dataBinding, where the data binding library
        // looks it up.
        view.setTag(R.id.dataBinding, this)
        // The first argument is the onClick case: mCallback4 (loginButton) 1, mCallback5
        // (facebookButton) 2, mCallback6 (googleButton) 3, mCallback7, 8 and 9 (the facebook,
        // google and microsoft cards) 4 to 6, and mCallback10 (microsoftButton) 7.
        mCallback9 = ActionClickListener(
            6,
            5,
            this
        )
        mCallback7 = ActionClickListener(
            4,
            5,
            this
        )
        mCallback5 = ActionClickListener(
            2,
            5,
            this
        )
        mCallback10 = ActionClickListener(
            7,
            5,
            this
        )
        mCallback8 = ActionClickListener(
            5,
            5,
            this
        )
        mCallback6 = ActionClickListener(
            3,
            5,
            this
        )
        mCallback4 = ActionClickListener(
            1,
            5,
            this
        )
        // Sets 0x8 and requests the first bind once all seven callbacks are assigned.
        invalidateAll()
    }

    /** Variable 47 (viewModel) is the only one this layout declares; 0x4 is its dirty bit. */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        // Any other id returns false, telling the caller that this binding does not hold that
        // variable.
        if (variableId != 47) return false
        viewModel = variable as LoginViewModel?
        synchronized(this) { mDirtyFlags = mDirtyFlags or 0x4L }
        notifyPropertyChanged(47)
        // requestRebind schedules executeBindings, where the 0x4 bit makes both LiveData values be
        // re-registered and re-read.
        requestRebind()
        return true
    }
}
