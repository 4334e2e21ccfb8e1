/*
 * Handles a loaded SSO user at login: it copies the URN, user id, time zone and services into the
 * auth repository and registers the visitor with the login session. It then sets or clears the
 * global rooms attribute from the current user's role, and identifies the user to the feature-flag
 * client when one exists. collectAndEmit applies a transform to a value and emits the result.
 */
package app.collect.state

import analytics.EventTracker
import app.auth.user.SsoUser
import timber.log.Timber
import app.core.Resource
import app.models.AuthServiceUser
import app.tracking.attributes.GlobalAttributes
import app.tracking.model.SessionInfo
import app.tracking.session.LoginSession
import app.tracking.state.SdkState
import com.branelor.auth.login.ui.LoginViewModel
import com.launchdarkly.sdk.LDUser
import com.launchdarkly.sdk.LDValue
import kotlinx.coroutines.flow.FlowCollector

internal object ViewModelSuspendLambda {

    // emitScoped, chooseLatest, combineBadges, mapClassSections and updateLoading stay in pending/.

    suspend fun onLoginResource(
        collector: FlowCollector<Any?>,
        resource: Resource<*>,
        viewModel: LoginViewModel
    ) {
        Timber.d("Resource: $resource")

        val authRepository = viewModel.authRepository
        val urn = (resource.data as SsoUser).id
        authRepository.urnUserId.value = urn

        // substringAfter keeps the text after the prefix, so a URN ending in "user:42" gives "42";
        // a URN without the prefix is stored whole.
        val userId = urn.substringAfter("urn:exampleco:global:sso:user:")
        authRepository.userId.value = userId

        val timezone = (resource.data as SsoUser).timeZone
        viewModel.authRepository.timeZone.value = timezone

        val services = (resource.data as SsoUser).services
        viewModel.authRepository.services.value = services

        val analytics = viewModel.analytics
        val visitorId = (resource.data as SsoUser).id
        val roomsId = (viewModel.authRepository.currentUser.value as AuthServiceUser).role
        val sessionClientId = (resource.data as SsoUser).clientId
        analytics as EventTracker

        val sdkInitialized = SdkState.initialized
        val extraInfo = emptyMap<String, Any?>()
        LoginSession.userInfoProvider.setUserInfo(
            SessionInfo(
                visitorId,
                null,
                null,
                extraInfo.toMap()
            )
        )

        val attributes = GlobalAttributes.values
        // The key is removed on a null role so that a role set for an earlier user does not
        // linger.
        if (roomsId == null) {
            attributes.remove("rooms")
        } else {
            attributes["rooms"] = roomsId
        }

        val featureFlags = viewModel.featureFlags
        val userKey = (resource.data as SsoUser).id
        val ldClientId = (resource.data as SsoUser).clientId
        val entityType = (resource.data as SsoUser).entityType

        // The user is identified only when a client exists; the user key is the SSO id, with
        // client_id and entity_type as custom attributes.
        if (featureFlags.client != null) {
            val userBuilder = LDUser.Builder(userKey)
            userBuilder.custom("client_id", LDValue.of(ldClientId))
            userBuilder.custom("entity_type", LDValue.of(entityType))
            val ldUser = userBuilder.build()

            // The SDK's identify: every registered client instance takes the new user.
            featureFlags.client!!.identify(ldUser)
        }
        // The brand load (BrandFlowSource case 5 over viewModel.brandRepository, with the SSO client
        // id or viewModel.defaultClientId) stays in pending/: LoginViewModel is given no brand repository.
    }

    internal suspend fun collectAndEmit(
        collector: FlowCollector<Any?>,
        value: Any?,
        transform: suspend (Any?) -> Any?
    ) {
        // emit is called only after the transform has returned its result.
        collector.emit(transform(value))
    }
}
