/*
 * One callback class whose id selects its behaviour. With id 0 it takes a nullable MessageUI and,
 * if one is present, launches three coroutines on the view model scope. With id 1 it puts the
 * Participant list into adapter. With any other id it puts the list into adapter2.
 */
package app.chat.thread

import com.branelor.chat.ui.MessagesThreadDetailsFragment
import com.branelor.chat.ui.models.MessageUI
import app.chat.model.Participant
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class ThreadDetailsListener(private val fragment: MessagesThreadDetailsFragment, private val id: Int) : (Any?) -> Unit {

    /**
     * Every id except 1 goes to adapter2. Through invoke, that means ids 0 and 1 never reach this
     * branch.
     */
    private fun submitList(messages: List<Participant>) {
        when (this.id) {
            1 -> {
                this.fragment.adapter.submitList(messages)
            }

            else -> {
                this.fragment.adapter2.submitList(messages)
            }
        }
    }

    override fun invoke(p1: Any?) {
        when (this.id) {
            0 -> {
                // A null message is ignored, and nothing is launched.
                val mostRecentMessage = p1 as MessageUI?
                if (mostRecentMessage != null) {
                    val view = this.fragment.viewModel
                    // Each launch returns at once and none waits for another, so this code does
                    // not fix the order in which they finish.
                    view.viewModelScope.launch(block = SelectMessageCoroutine(view, mostRecentMessage))
                    val view2 = this.fragment.viewModel
                    view2.viewModelScope.launch { observeMessageCoroutine(view2, mostRecentMessage) }
                    val view3 = this.fragment.viewModel
                    view3.viewModelScope.launch(block = RefreshThreadDetailsCoroutine(view3))
                }
            }

            1 -> {
                // The caller must deliver a List<Participant>. The cast checks only that the value
                // is a List, not the type of its elements.
                @Suppress("UNCHECKED_CAST")
                val list = p1 as List<Participant>
                submitList(list)
            }

            else -> {
                @Suppress("UNCHECKED_CAST")
                val list = p1 as List<Participant>
                submitList(list)
            }
        }
    }
}
