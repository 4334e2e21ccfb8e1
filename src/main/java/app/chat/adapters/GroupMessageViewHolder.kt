/*
 * Wraps a group-thread row binding; bindChatUI just hands the model to the binding's item.
 */
package app.chat.adapters

import app.chat.binding.MessageListItemBindingBase
import app.forms.model.MessageItemModel
import app.lifecycle.adapter.LifecycleViewHolder

class GroupMessageViewHolder(val binding: MessageListItemBindingBase) :
    LifecycleViewHolder(binding) {

    fun bindChatUI(chatUI: MessageItemModel) {
        binding.setItem(chatUI)
    }
}
