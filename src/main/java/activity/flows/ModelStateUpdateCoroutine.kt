/*
 * Applies a subscription response to the view model's section flags; other resource kinds change
 * nothing.
 */
package activity.flows

import com.branelor.app.main.activity.MainActivityViewModel
import com.branelor.app.main.activity.updateSectionsEnabled
import app.core.ErrorResource
import app.core.Resource
import app.core.SuccessResource
import app.models.Subscription

suspend fun modelStateUpdateCoroutine(
    model: MainActivityViewModel,
    response: Resource<*>,
) {
    if (response is SuccessResource<*>) {
        val data = response.data as Subscription
        // First flag: any subscription named media; second: mobileEnabled of the first rooms
        // entry, else false.
        model.updateSectionsEnabled(
            data.subscriptions.any { it.name == "media" },
            data.subscriptions.firstOrNull { it.name == "rooms" }?.mobileEnabled ?: false,
        )

        model.setLoading(false)
    }

    if (response is ErrorResource<*>) {
        // Errors fall back to (true, false) without clearing loading.
        model.updateSectionsEnabled(true, false)
    }
}
