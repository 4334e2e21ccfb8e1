/*
 * Sends the device record and signals through the supplied deferred once the request has either
 * failed or succeeded.
 */
package app.auth.repository

import app.core.ErrorResource
import app.core.SuccessResource
import com.bumptech.glide.e_2
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.recordDeviceFlow(
    repository: AuthRepository,
    deviceToken: String,
    collector: CompletableDeferred<Unit>,
) {
    // A result of any other type leaves collector incomplete.
    when (e_2.c0 {
        repository.recordDeviceContinuation(deviceToken)
    }) {
        is ErrorResource, is SuccessResource -> collector.complete(Unit)
    }
}
