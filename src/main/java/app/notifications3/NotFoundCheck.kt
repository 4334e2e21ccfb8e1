/*
 * Records whether a response is an error with code 404, and returns true only when it is not.
 */
package app.notifications3

import app.core.ErrorResource
import app.core.Resource2

class NotFoundCheck {
    var notFound = false
    suspend fun check(response: Resource2<*>) : Boolean {
        notFound = response is ErrorResource && response.errorCode == 404
        return notFound.not()
    }
}
