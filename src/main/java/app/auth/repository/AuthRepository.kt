package app.auth.repository

import android.content.SharedPreferences
import android.os.Build
import android.util.Base64
import androidx.lifecycle.MutableLiveData
import app.auth2.TokenMapper
import app.auth.user.SsoUser
import app.core.ErrorResource
import app.core.Event
import app.core.Resource
import app.core.SecurePrefs
import app.core.SuccessResource
import app.models.AuthServiceUser
import app.models.AuthTokenInfo
import app.models.MobileSettingsDomainModel
import app.notifications3.ServiceSettingItem
import com.branelor.auth.provider.repository.models.NotificationPreferenceBody
import com.branelor.auth.provider.repository.models.RefreshTokenDTO
import com.bumptech.glide.d_2
import com.bumptech.glide.e_2
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

/**
 * The signed-in session over AuthApi: the tokens (access token in memory and in the request
 * interceptor, refresh token in the secure prefs), the user read from the access token's claims,
 * the client's mobile settings and the user's notification settings.
 */
class AuthRepository(
    private val clientId: Int,
    val authApi: AuthApi,
    private val tokenMapper: TokenMapper,
    private val authTokenInterceptor: AuthTokenInterceptor,
    val securePrefs: SecurePrefs,
) {
    private var accessToken = ""

    val encryptedPrefs: SharedPreferences get() = securePrefs.encryptedPrefs
    val userId = MutableStateFlow<String?>(null)
    /** The user's SSO URN, as the sign-in's SSO user gives it (onLoginResource). */
    val urnUserId = MutableStateFlow<String?>(null)
    val currentUser = MutableStateFlow(AuthServiceUser())
    val loginButtonState get() = currentUser
    val signedIn = MutableStateFlow(false)
    val services = MutableStateFlow<List<ServiceSettingItem>>(emptyList())
    val serviceSettings: StateFlow<List<ServiceSettingItem>> = services

    /** Sent with record_device so the server can tell the user's devices apart. */
    val deviceInfo: String get() = "${Build.MANUFACTURER} ${Build.MODEL}, Android ${Build.VERSION.RELEASE}"

    fun getAccessToken(): String = accessToken

    fun setAuthToken(token: String) {
        accessToken = token
        authTokenInterceptor.token = token
    }

    /** The access token of the web sign-in's redirect; the user is read from its claims. */
    fun saveAccessToken(token: String) {
        setAuthToken(token)
        val claims = claims(token)
        userId.value = claims?.get("user_id")?.asString
        currentUser.value = AuthServiceUser(
            email = claims?.get("email")?.asString ?: "",
            avatar = claims?.get("avatar")?.asString ?: "",
            roomsRole = claims?.get("rooms_role")?.asString ?: "",
            pendingTermsOfUse = d_2.S(claims?.get("pending_terms_of_use")?.asBoolean),
            id = claims?.get("user_id")?.asString ?: "",
            firstName = claims?.get("first_name")?.asString ?: "",
            lastName = claims?.get("last_name")?.asString ?: "",
        )
    }

    /** The SSO user of the saved access token's claims (sub: its URN), as the sign-in's onLoginResource takes it. */
    fun ssoUser(): SsoUser {
        val claims = claims(accessToken)
        return SsoUser(
            id = claims?.get("sub")?.asString ?: "",
            timeZone = claims?.get("time_zone")?.takeUnless { it.isJsonNull }?.asString ?: "",
            services = claims?.getAsJsonArray("services")?.map { it.asJsonObject }.orEmpty().map {
                ServiceSettingItem(it.get("service")?.asString ?: "", it.get("channel")?.asString ?: "", d_2.R(it.get("enabled")?.asBoolean))
            },
            clientId = claims?.get("client_id")?.asString ?: "",
            entityType = claims?.get("entity_type")?.asString ?: "",
        )
    }

    fun saveRefreshToken(refreshToken: String) = securePrefs.setString("refresh_token", refreshToken)

    /** The push token the device registered (BlackHatFirebaseMessagingService.onNewToken). */
    fun updateToken(token: String) = securePrefs.setString("device_token", token)

    fun getDeviceToken(): String = securePrefs.getString("device_token", "")

    /**
     * The server part of the sign-in, with the tokens already saved (checkLogin then decides):
     * remembers a given e-mail, stores the mobile settings, loads the notification settings and
     * records the device; gives the mobile settings' features.
     */
    suspend fun login(email: String?): MobileSettingsDomainModel {
        if (!email.isNullOrBlank()) securePrefs.setString("remembered_email", email)
        val features = fetchFeatures().first()
        fetchServiceSettings()
        coroutineScope {
            val recorded = CompletableDeferred<Unit>()
            recordDeviceFlow(this@AuthRepository, userId.value ?: "", recorded)
            recorded.await()
        }
        return features
    }

    /** A new token pair for the stored refresh token; on success both are saved. */
    fun refreshToken(): Flow<Resource<AuthTokenInfo>> = flow {
        val result = e_2.c0 {
            authApi.refreshToken(RefreshTokenDTO(securePrefs.getString("refresh_token", "")))
        }
        if (result is ErrorResource) {
            emit(ErrorResource(null, result.message, result.errorCode))
        } else {
            val tokens = TokenMapper.fromDto(result.data)
            saveAccessToken(tokens.idToken)
            saveRefreshToken(tokens.refreshToken)
            emit(SuccessResource(tokens))
        }
    }

    /**
     * The client's mobile settings: the addresses of the other services are stored in the secure
     * prefs their clients read, the features are emitted. Nothing is emitted on a failure.
     */
    fun fetchFeatures(): Flow<MobileSettingsDomainModel> = flow {
        val result = e_2.c0 { authApi.getMobileSettings("Bearer $accessToken", clientId) }
        val settings = (result as? SuccessResource)?.data ?: return@flow
        mapOf(
            "chat_url" to settings.chatUrl,
            "ws_chat_url" to settings.wsChatUrl,
            "graphql_websockets_url" to settings.graphqlWebsocketsUrl,
            "badges_url" to settings.badgesUrl,
            "forms_url" to settings.formsUrl,
            "forms_branding_url" to settings.formsBrandingUrl,
        ).forEach { (key, url) -> if (!url.isNullOrEmpty()) securePrefs.setString(key, url) }
        emit(
            MobileSettingsDomainModel(
                roomsEnabled = d_2.R(settings.roomsEnabled),
                mediaEnabled = d_2.R(settings.mediaEnabled),
                flaggedMessages = d_2.R(settings.flaggedMessages),
                flaggedMessagesRole = settings.flaggedMessagesRoles,
                chatMaxParticipants = d_2.O(settings.chatMaxParticipants),
                enabledBehavior = d_2.R(settings.enabledBehavior),
            ),
        )
    }

    /** The user's subscriptions of the client become the service settings. */
    suspend fun fetchServiceSettings() {
        val result = e_2.c0 { authApi.getSubscriptions(clientId) }
        if (result is SuccessResource) {
            services.value = result.data?.subscriptions.orEmpty().map {
                ServiceSettingItem(it.service ?: "", it.channel ?: "", d_2.R(it.enabled))
            }
        }
    }

    /** Switches the e-mail notifications of rooms chat messages on or off. */
    fun updateEmailNotifications(enabled: Boolean) = flow {
        emit(e_2.c0 {
            authApi.updateNotificationPreferences(
                "Bearer $accessToken",
                NotificationPreferenceBody("rooms-chat", "email", enabled),
            )
        })
    }

    /** Drops the device's token on the server, then the session (see resetSessionCollector). */
    suspend fun logout() = coroutineScope { resetSessionCollector(this@AuthRepository) }

    /** Logs out in [scope] (the settings' sign-out row). */
    fun clear(scope: CoroutineScope) = scope.launch { logout() }

    fun clearUserState() {
        userId.value = null
        currentUser.value = AuthServiceUser()
        services.value = emptyList()
        signedIn.value = false
    }

    private fun claims(token: String): JsonObject? = try {
        val payload = token.split(".")[1]
        JsonParser.parseString(String(Base64.decode(payload, Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)))
            .asJsonObject
    } catch (e: Exception) {
        null
    }

    /** The user's time zone as last saved (TimezoneSelectSaveLambda); "" until then. */
    val timeZone = MutableStateFlow("")

    /** The app's version name, as the DI gives it (the badges socket sends it with its subscription). */
    fun getAppVersion(): String = "3.23.0"

    /** Posted false when a stored session is being restored (LoginViewModel). */
    val sessionEvent = MutableLiveData<Event<Boolean>>()

    /** While true, the sign-in's web cookies and storage are kept (LoginViewModel.clearWebData). */
    val keepSessionFlag = AtomicBoolean(false)

    /** On while an e-mail is remembered for the sign-in screen; rememberUser switches it. */
    val rememberMe = MutableStateFlow(securePrefs.getString("remembered_email", "").isNotBlank())

    /** Keeps the e-mail the sign-in screen prefills, or clears it. */
    fun rememberUser(username: String, remember: Boolean) {
        securePrefs.setString("remembered_email", if (remember) username else "")
        rememberMe.value = remember
    }

    /** The user's rooms data is loaded: the sign-in's web session is kept from now on. */
    fun onDataLoaded() = keepSessionFlag.set(true)

    /** The user as the server holds it now; on success it becomes the current user. */
    fun fetchUser(userId: String?): Flow<Resource<AuthServiceUser>> = flow {
        val result = e_2.c0 { authApi.getUser(userId ?: "") }
        if (result is ErrorResource) return@flow emit(ErrorResource(null, result.message, result.errorCode))
        val user = result.data
        currentUser.value = AuthServiceUser(user?.email ?: "", user?.avatar ?: "", user?.roomsRole ?: "", d_2.S(user?.pendingTermsOfUse), user?.id ?: "", user?.firstName ?: "", user?.lastName ?: "")
        emit(SuccessResource(currentUser.value))
    }

    /** The state of a password sign-in (LoginFragmentBinding sets it loading as one starts). */
    val loginState = MutableLiveData<Resource<Boolean>>()
}
