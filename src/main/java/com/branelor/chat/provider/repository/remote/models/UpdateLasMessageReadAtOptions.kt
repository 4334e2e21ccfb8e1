/*
 * Two constants that choose whether the last-message read-at value is updated or ignored.
 */
package com.branelor.chat.provider.repository.remote.models

import androidx.annotation.Keep

@Keep
enum class UpdateLasMessageReadAtOptions {
    UPDATE_LAST_MESSAGE_READ_AT,
    IGNORE_LAST_MESSAGE_READ_AT
}
