/*
 * Hands one paging stream of thread messages to the fragment's adapter; run stays suspended for as
 * long as submitData does.
 */
package app.chat.thread

import androidx.paging.PagingData
import com.branelor.chat.ui.MessagesThreadFragment
import com.branelor.chat.ui.models.MessageUI

class MessagesThreadAdapterCoroutine(private val fragment: MessagesThreadFragment) {

    suspend fun run(item: PagingData<MessageUI>) {
        fragment.messagesThreadAdapter.submitData(item)
    }
}
