package com.branelor.auth.login.ui

import analytics.EventTracker
import android.app.Application
import android.webkit.CookieManager
import android.webkit.WebStorage
import android.webkit.WebView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.classes.ClassesRepository
import app.collect.state.ViewModelSuspendLambda
import options.DocumentOptionsMapper
import app.core.Event
import app.core.FeatureFlags
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.auth.repository.AuthRepository
import rooms.RoomsInfoRepository
import app.ui.NavigationViewModel
import app.login.web.checkLogin
import app.core.ErrorResource
import app.core.Resource
import app.models.AuthServiceUser
import com.branelor.sanardo.R
import ward.Ward
import app.core.SuccessResource

/**
 * Drives login: restores a session from a stored refresh token on creation and exposes loading,
 * error, success and navigation state to the screen.
 */
@HiltViewModel
class LoginViewModel @Inject constructor(
    private val application: Application,
    private val appScope: CoroutineScope,
    val analytics: EventTracker,
    val authRepository: AuthRepository,
    val classesRepository: ClassesRepository,
    val roomsInfoRepository: RoomsInfoRepository,
    private val flagManager: FeatureFlags,
    private val maxRetries: Int,
    private val dispatchersProvider: DocumentOptionsMapper,
) : NavigationViewModel() {

    private val mutableErrorMessage: MutableLiveData<String> = MutableLiveData()
    val errorMessage: MutableLiveData<String> = mutableErrorMessage

    private val mutableLoading: MutableLiveData<Boolean> = MutableLiveData()
    val loading: MutableLiveData<Boolean> = mutableLoading

    private val mutableSuccess: MutableLiveData<Boolean> = MutableLiveData()
    val success: MutableLiveData<Boolean> = mutableSuccess

    private val mutableNavigation: MutableLiveData<NavDirections> = MutableLiveData()
    val navigation: MutableLiveData<NavDirections> = mutableNavigation

    private val mutableSocialUrl: MutableLiveData<String> = MutableLiveData()
    val socialUrl: MutableLiveData<String> = mutableSocialUrl

    lateinit var socialHost: String

    lateinit var socialScheme: String

    val isRefreshing = MutableStateFlow(false)
    val refreshingState: LiveData<Boolean> = isRefreshing.asLiveData()

    val authState: LiveData<Boolean>

    /** The signed-in session (its user as loginButtonState), read by t_2(7) for the guardian role. */
    val sessionViewModel get() = authRepository

    /** The flags the mobile settings fill (t_2(7)). */
    val systemFlags get() = flagManager

    /** The flags whose user the sign-in identifies (onLoginResource). */
    val featureFlags get() = flagManager

    init {
        // Starts true and is never changed here, so authState only ever emits true.
        val isSessionActive = MutableStateFlow(true)
        authState = isSessionActive.asLiveData()
        // A refresh is attempted only when a non-blank refresh token is stored; otherwise the
        // screen starts idle.
        if (isSessionActive.value &&
            !authRepository.encryptedPrefs.getString("refresh_token", null).isNullOrBlank()
        ) {
            showLoading()
            // Posted rather than set because this may run off the main thread.
            authRepository.sessionEvent.postValue(Event(false))

            authRepository.refreshToken()
                .onEach {
                    // Any emission from the refresh flow ends loading; an error instead goes
                    // through showError, which also clears the session.
                    mutableLoading.value = false
                }
                .catch {
                    showError(it.message.orEmpty())
                }
                .launchIn(viewModelScope)
        }
    }

    /**
     * Runs in appScope, not viewModelScope, so the login call keeps going if this screen's view
     * model is cleared mid-request.
     */
    fun submitLogin(email: String?) {
        showLoading()

        appScope.launch(dispatchersProvider.getIO()) {
            // The SSO user of the saved token: its ids, time zone and services, the session's user and the flags' user.
            ViewModelSuspendLambda.onLoginResource(FlowCollector {}, SuccessResource(authRepository.ssoUser()), this@LoginViewModel)
            // The sign-in's features set the flags the user's role is given (t_2 kind 7).
            androidx.databinding.t_2(7, this@LoginViewModel).emit(SuccessResource(authRepository.login(email)))
            withContext(Dispatchers.Main) { checkLogin(email.orEmpty()) }
        }
    }

    /**
     * Must run on the main thread, since it sets LiveData values directly; a failure also drops
     * and resets the session.
     */
    fun showError(message: String) {
        mutableLoading.value = false
        mutableErrorMessage.value = message
        authRepository.clearUserState()
        viewModelScope.launch { authRepository.logout() }
    }

    fun showLoading() {
        // Skips the write when already loading, so observers do not announce loading twice.
        if (mutableLoading.value != true) {
            mutableLoading.value = true
        }
    }

    fun getStringFromResource(stringResId: Int): String {
        return application.getString(stringResId)
    }

    fun clearWebData(view: WebView) {
        // Does nothing while the keep-session flag is true, so stored cookies and storage survive;
        // null counts as not set and clears.
        if (authRepository.keepSessionFlag.get() != true) {
            WebStorage.getInstance().deleteAllData()
            val cookieManager = CookieManager.getInstance()
            cookieManager.removeAllCookies(null)
            cookieManager.flush()
            // Cookies are accepted again after the wipe so the next sign-in can set them.
            cookieManager.setAcceptCookie(true)
            cookieManager.setAcceptThirdPartyCookies(view, true)
            view.clearHistory()
            view.clearCache(true)
            view.clearFormData()
            view.clearSslPreferences()
        }
    }

    /** The loads of checkLogin: a failed one ends it with its message. */
    fun onWardsResult(result: Resource<List<Ward>>) = failOnError(result)

    fun onClassesResult(result: Resource<*>) = failOnError(result)

    fun onSelectedWardResult(result: Resource<Ward?>) = failOnError(result)

    /** The classes of the selected ward (no ward: the user's own), loaded and shown. */
    fun loadRoomsInfo(ward: Ward?) = classesRepository.getClasses(ward?.id)

    fun onRoomsInfoResult(result: Resource<*>) = failOnError(result)

    /** With terms of use pending the sign-in goes on to the terms screen. */
    fun showTermsOfUse() {
        mutableNavigation.value = ActionOnlyNavDirections(R.id.termsOfUseFragment)
    }

    /** The user as loaded ends the sign-in: done, unless the terms are still to be accepted. */
    fun onUserLoaded(result: Resource<AuthServiceUser>) {
        failOnError(result)
        mutableLoading.value = false
        if (result.data?.pendingTermsOfUse == false) mutableSuccess.value = true
    }

    private fun failOnError(result: Resource<*>) {
        if (result is ErrorResource) error(result.message.ifEmpty { getStringFromResource(R.string.login_error) })
    }

    /** On while the forgot-password card is shown (the binding's "forgot" and "back" buttons). */
    val isForgotPasswordMode = MutableLiveData(false)

    /** Set on by a single sign-on button, after it stored its provider's address in socialUrl. */
    val openSsoLogin = MutableLiveData(false)

    /** The sign-in web view is shown once a single sign-on is opened. */
    val isWebViewVisible: LiveData<Boolean> get() = openSsoLogin

    /** A password sign-in starts: loading is shown until its result. */
    fun prepareLogin() = showLoading()

    /** The forgot-password request's result: a failure shows its message, a success goes back to the sign-in. */
    fun onResetPasswordResult(result: Resource<*>) {
        mutableLoading.value = false
        if (result is ErrorResource) mutableErrorMessage.value = result.message else isForgotPasswordMode.value = false
    }
}
