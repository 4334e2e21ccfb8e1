/*
 * Runs listen on the controller's repository, which must be a BadgeSocketRepository, and suspends
 * until listen returns.
 */
package app.badges

import kotlinx.coroutines.CoroutineScope

class SubscribeCoroutine(private val badgeController: BadgeController) {
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        (badgeController.repository as BadgeSocketRepository).listen(coroutineScope)
    }
}
