/*
 * Holds the suspending steps behind several view-model flows: wrapping page data with its scope,
 * picking the newer of two view events, merging per-class badge counts into menu or section rows,
 * loading the brand for a signed-in SSO user, and flagging read classwork. The object has no
 * fields, so each step works only from the collector, inputs and view model passed to it.
 */
package app.collect.state

import androidx.paging.LoadType
import analytics.EventTracker
import app.assignment.AssessmentItem
import app.auth.user.SsoUser
import app.badges2.Badge
import classroom.ChatMessageData
import timber.log.Timber
import app.collect.SectionType
import app.core.FlowPair
import app.core.Resource
import app.core.SuccessResource
import app.data.BrandFlowSource
import app.executor2.CoroutineUtils
import app.models.AuthServiceUser
import app.sorting.SortComparator
import app.support.AppHelper
import app.tracking.attributes.GlobalAttributes
import app.tracking.model.SessionInfo
import app.tracking.session.LoginSession
import app.tracking.state.SdkState
import app.ui.model.ClassMenuUi
import com.branelor.app.tallera.ClassesMenuViewModel
import com.branelor.auth.login.ui.LoginViewModel
import com.branelor.pririlor.PririLorViewModel
import com.branelor.classwork.ui.ClassworkListViewModel
import com.launchdarkly.sdk.LDUser
import com.launchdarkly.sdk.LDValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import java.util.concurrent.atomic.AtomicInteger

internal object ViewModelSuspendLambda {

    suspend fun emitScoped(
        collector: FlowCollector<Any?>,
        value: PageData,
        scope: CoroutineScope
    ) {
        collector.emit(ScopedPageData(scope, value))
    }

    suspend fun chooseLatest(
        previous: ViewEvent<Any>,
        next: ViewEvent<Any>,
        loadType: LoadType
    ): ViewEvent<Any> {
        // Next wins on a strictly higher generation, and on an equal generation only if
        // AppHelper.shouldPrioritize agrees; a lower generation never wins. Example: previous 3
        // and next 4 gives next, while previous 3 and next 2 keeps previous whatever the hints
        // are.
        return if (next.generation > previous.generation ||
            (next.generation >= previous.generation && AppHelper.shouldPrioritize(
                next.hint,
                previous.hint,
                loadType
            ))
        ) next else previous
    }

    suspend fun combineBadges(
        chatMessages: List<ChatMessageData>,
        badges: List<Badge>,
        viewModel: ClassesMenuViewModel
    ): List<ClassMenuUi> {
        val result = ArrayList<ClassMenuUi>(chatMessages.size)

        // Each message gets the summed count of every badge sharing its class id, or 0 with none;
        // two messages for one class each get the full total. Example: badges A:2, A:3 and B:1
        // give class A a count of 5.
        for (message in chatMessages) {
            val matchedBadges = ArrayList<Badge>()
            for (badge in badges) {
                if (message.classId == badge.classId) {
                    matchedBadges.add(badge)
                }
            }

            var badgeCount = 0
            for (badge in matchedBadges) {
                badgeCount += badge.count
            }

            result.add(
                ClassMenuUi(
                    badgeCount,
                    message.classId,
                    message.name
                )
            )
        }

        return result.sortedWith(SortComparator(7))
    }

    // The rest of this case (the user, the session, the flags) is in the build, in
    // src/main/java/app/collect/state/ViewModelSuspendLambda.kt; its brand load stays here.
    suspend fun onLoginResource(
        collector: FlowCollector<Any?>,
        resource: Resource,
        viewModel: LoginViewModel
    ) {
        val brandIdentifier = viewModel.brandRepository
        val clientId = (resource.data() as SsoUser).clientId
        // The SSO client id is kept only when the d_2.F check on it yields true; otherwise the
        // view model's default client id, as a string, is used for the brand load.
        val fallbackId = if (java.lang.Boolean.valueOf(com.bumptech.glide.d_2.F(clientId))) {
            clientId
        } else {
            null
        }

        val identifier = viewModel.defaultClientId.toString()
        val finalId = fallbackId ?: identifier

        CoroutineUtils.emitAll(
            BrandFlowSource(brandIdentifier, 5, finalId).flow,
            collector
        )
    }

    suspend fun mapClassSections(
        viewEvent: FlowPair<*>,
        badges: List<Badge>,
        viewModel: PririLorViewModel
    ): List<Any?> {
        return viewModel.sectionsProvider.sections().map { section ->
            val mapper = viewModel.mapper
            // The class ids are compared before the ordinal mapping runs, so a badge with an
            // unmapped type throws only if it belongs to the viewed class; with no match,
            // badge?.count is null.
            val badge = badges.firstOrNull { badge ->
                (viewEvent.value as ChatMessageData).classId == badge.classId &&
                    section.type == when (badge.type.ordinal) {
                        // Badge types map one-to-one onto section types by declaration order.
                        0 -> SectionType.STREAMS
                        1 -> SectionType.CLASSWORK
                        2 -> SectionType.MATERIALS
                        3 -> SectionType.MESSAGES
                        4 -> SectionType.BEHAVIOR
                        else -> throw NoWhenBranchMatchedException()
                    }
            }

            mapper.withBadgeCount(
                section,
                com.bumptech.glide.d_2.O(badge?.count)
            )
        }
    }

    suspend fun updateLoading(
        resource: Resource,
        acknowledgments: List<AssessmentItem>,
        viewModel: ClassworkListViewModel
    ) {
        // Only a success updates hasReadItems: true when any acknowledgment is read, false for an
        // empty or all-unread list; any other resource leaves the last value.
        if (resource is SuccessResource) {
            val anyRead = acknowledgments.any { it.isRead() }
            viewModel.hasReadItems.value = anyRead
        }
    }

}
