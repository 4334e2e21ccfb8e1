/*
 * Holds the user's badge list and the last pushed badge as state flows and keeps them current.
 * listen loads the list by a GraphQL query, then opens a socket, sends an init and a subscription
 * command, and folds each pushed badge into the list until the update channel ends. fetchBadges
 * sends the reset mutation and replaces the list with the counts in its answer. activeSubscription
 * and subscriptionId are public so BadgeController.unsubscribe can send the disconnect and close
 * the socket, and only listen sets them.
 */
package app.badges

import androidx.fragment.app.g_2
import app.auth.repository.AuthRepository
import app.badges2.Badge
import app.notification.switchmap.SocketFrameReporter
import app.workdb.BrandRepository
import com.apollographql.apollo.coroutines.await
import com.apollographql.apollo.exception.ApolloException
import com.branelor.badges.remote.models.SubscriptionInit
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.consume
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import options.DocumentOptionsMapper
import timber.log.Timber
import java.net.URL
import java.util.UUID

class BadgeSocketRepository(
    clientIndex: Int,
    private val connector: g_2,
    private val webSocketFactory: BrandRepository,
    private val authRepository: AuthRepository,
    private val mapper: DocumentOptionsMapper,
) : BadgeRepository {
    private val badgesState = MutableStateFlow(emptyList<Badge>())
    override val badges: StateFlow<List<Badge>> = badgesState.asStateFlow()
    private val badgeUpdateState = MutableStateFlow<Badge?>(null)
    override val badgeUpdates: StateFlow<Badge?> = badgeUpdateState.asStateFlow()

    var activeSubscription: SocketFrameReporter? = null
    var subscriptionId: UUID? = null

    /**
     * The client identity is built from the constructor index and sent with every query, mutation
     * and subscription command.
     */
    private val clientUrn = "urn:branelor:global:sso:client:$clientIndex"

    override suspend fun listen(scope: CoroutineScope) {
        // A failed query leaves the list empty instead of failing listen, so the socket is still
        // opened. Counts written while the query was out (a reset's answer) are newer: they stay.
        val before = badgesState.value
        badgesState.compareAndSet(before, try {
            connector.r()
                .query(GetUserBadgesQuery(userId = authRepository.userId.value ?: "", clientId = clientUrn))
                .await()
                .data
                ?.let { mapper.toBadges(it.userBadges?.badges) } ?: emptyList()
        } catch (e: ApolloException) {
            emptyList()
        })

        try {
            val reporter = webSocketFactory.createSocket(scope)
            // It is stored before the first send, so unsubscribe can still find the reporter if a
            // later step throws.
            activeSubscription = reporter
            reporter.sendMessage(
                Gson().toJson(
                    SubscriptionInit(),
                ).replace("\\\\n", "").replace("\\\\u003d", "="),
            )

            // Each listen call makes a fresh id, which the disconnect command in BadgeController
            // sends back as a string.
            val uuid = UUID.randomUUID()
            subscriptionId = uuid
            activeSubscription?.sendMessage(
                mapper.toSubscriptionCommand(
                    clientUrn,
                    authRepository.userId.value,
                    authRepository.getAppVersion(),
                    URL(webSocketFactory.socketUrl ?: "").host ?: "",
                    uuid,
                ),
            )

            // consume cancels the channel when the loop ends or throws, and the loop keeps listen
            // suspended until the channel closes, for example when unsubscribe closes updates.
            activeSubscription?.updates?.consume {
                fun badge(badgeKey: Badge?) {
                    badgeUpdateState.value = badgeKey
                    // Each entry with the same classId and badgeType is replaced. A badge with no
                    // match, or null, leaves the list as it was but still becomes the latest
                    // update.
                    badgesState.value = badgesState.value.map {
                        if (badgeKey != null && badgeKey.classId == it.classId && badgeKey.badgeType == it.badgeType) {
                            badgeKey
                        } else {
                            it
                        }
                    }
                }
                for (frame in this) {
                    val exception = frame.exception
                    // Frames that carry an exception are logged and skipped, and the loop keeps
                    // reading.
                    if (exception != null) {
                        Timber.d(exception, "Error Occurred")
                    } else {
                        frame.message
                            ?.body
                            ?.let { body ->
                                try {
                                    // A body that fails to map is logged and dropped, so one bad
                                    // frame does not end the subscription.
                                    badge(mapper.toBadge(body))
                                } catch (e: Exception) {
                                    Timber.d(e.message.toString())
                                }
                            }
                    }
                }
            }
        } catch (e: Exception) {
            Timber.d(e, "Error Occurred")
        }
    }

    override suspend fun fetchBadges(classId: String, badgeType: String) =
        connector.r().mutate(
            ResetBadgeCountMutation(
                userId = authRepository.userId.value ?: "",
                clientId = clientUrn,
                classId = classId,
                badgeType = badgeType,
            ),
        ).await().also { answer ->
            // The answer holds the counts after the reset: the menus show them at once.
            answer.data?.resetBadgeCount?.badges?.let { badgesState.value = mapper.toBadges(it) }
        }
}
