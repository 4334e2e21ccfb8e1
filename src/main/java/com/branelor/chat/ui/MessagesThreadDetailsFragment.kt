/*
 * Shows the details of one message passed in as a navigation argument. setupViews stores the
 * message in the view model and titles the screen with the first attachment's file name, or else
 * the message text. It then binds two SeenSentAdapter lists to the view model's threadState and
 * threadStateFlow. The listener and collector started at its end fill those lists.
 */
package com.branelor.chat.ui

import app.chat.adapters.SeenSentAdapter
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import app.ui.NavigationViewModel
import app.chat.thread.ThreadDetailsFragmentArgs
import com.branelor.sanardo.R
import dagger.hilt.android.AndroidEntryPoint
import app.chat.binding.MessageThreadDetailsBinding
import app.chat.thread.ThreadDetailsCollector
import app.chat.thread.ThreadDetailsListener

@AndroidEntryPoint
class MessagesThreadDetailsFragment :
    Hilt_MessagesThreadDetailsFragment<MessageThreadDetailsBinding>() {
    /**
     * The JVM name is changed because this property's getter would otherwise share the name
     * getViewModel() with the override below while returning a different type.
     */
    @get:JvmName("viewModelProperty")
    val viewModel by viewModels<MessagesThreadDetailsViewModel>()
    override fun getViewModel(): NavigationViewModel
        = viewModel
    override fun getLayoutResId(): Int
        = R.layout.fragment_message_details
    private val navArgs by navArgs<ThreadDetailsFragmentArgs>()
    lateinit var adapter: SeenSentAdapter
    lateinit var adapter2: SeenSentAdapter
    override fun setupViews() {
        viewModel.selectMessage(navArgs.item)
        binding.titleText.text = if (navArgs.item.messageAttachments.isNotEmpty()) {
            navArgs.item.messageAttachments.first().fileName
        } else navArgs.item.content
        binding.root.announceForAccessibility(getString(R.string.title_messages_list_fragment))
        // The two adapters differ only in their boolean argument: the first feeds the attachments
        // list, the second the sending list.
        adapter = SeenSentAdapter(viewModel, true)
        adapter2 = SeenSentAdapter(viewModel, false)
        binding.rvDetailsAttachments.adapter = adapter
        binding.rvDetailsSending.adapter = adapter2
        // Observers and the collector below are tied to the view's lifecycle, so they stop when
        // the view is destroyed even if the fragment lives on.
        viewModel.selectedMessage.observe(viewLifecycleOwner) {
            binding.message = it
        }
        viewModel.threadState.observe(viewLifecycleOwner) {
            adapter.submitList(it)
        }
        viewModel.threadStateFlow.observe(viewLifecycleOwner) {
            adapter2.submitList(it)
        }
        // The lists are filled for the message (who read it, its deliveries), and again on each read receipt stored.
        ThreadDetailsListener(this, 0).invoke(navArgs.item)
        viewLifecycleOwner.lifecycleScope.launch { ThreadDetailsCollector(this, viewModel).collectDetails() }

    }

    override fun onBindingInflated() {
        binding.viewModel = viewModel
        binding.message = navArgs.item
    }


}
