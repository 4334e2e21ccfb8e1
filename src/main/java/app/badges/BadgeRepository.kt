package app.badges

import app.badges2.Badge
import com.apollographql.apollo.api.Response
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

/**
 * The user's badges: the counts per class and type, the last pushed change, the socket listening
 * for changes, and the reset of one class's count of one type.
 */
interface BadgeRepository {
    val badges: StateFlow<List<Badge>>
    val badgeUpdates: StateFlow<Badge?>

    suspend fun listen(scope: CoroutineScope)

    suspend fun fetchBadges(classId: String, badgeType: String): Response<ResetBadgeCountData>
}
