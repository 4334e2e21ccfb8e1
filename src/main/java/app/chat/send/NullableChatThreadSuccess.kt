/*
 * Create-thread success whose thread entity may be null, printed as Success(data=…).
 */
package app.chat.send

import app.translation.ThreadEntity

data class NullableChatThreadSuccess(val data: ThreadEntity?) : CreateThreadResult {
    override fun toString(): String {
        return "Success(data=$data)"
    }
}
