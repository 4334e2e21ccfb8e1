/*
 * Latches succeeded to true when an error response arrives; other responses leave the flag as it
 * was.
 */
package app.notifications3

import app.core.ErrorResource
import app.core.Resource2
import app.notifications.model.ItemWrapper

class ResultFlagSetterAlt {
    var succeeded = false
    suspend fun set(response: Resource2<ItemWrapper>) {
        if(response is ErrorResource){
            succeeded = true
        }
    }
}
