/*
 * Success result holding a thread entity, printed as Success(data=…).
 */
package app.chat.send

import app.translation.ThreadEntity

data class ChatThreadResultSuccess(val data: ThreadEntity) : ChatThreadResult {
    override fun toString(): String {
        return "Success(data=$data)"
    }
}
