/*
 * Shows a thread's members. setupViews installs the list adapter and feeds it each list the view
 * model publishes in pendingParticipants. It then asks the view model to load the members for the
 * thread id from the navigation arguments. Updates are observed on the view's lifecycle, so they
 * stop with the view.
 */
package com.branelor.chat.ui

import activity.flows.ClickHandler
import androidx.fragment.app.viewModels
import androidx.lifecycle.LambdaDispatcher
import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs
import app.chat.adapters.MembersListAdapter
import app.chat.binding.MembersBinding
import app.chat.thread.ThreadMembersFragmentArgs
import com.branelor.sanardo.R
import dagger.hilt.android.AndroidEntryPoint

/** A thread's members (ClickHandler 8 opens it with the thread id; its toolbar's back is ClickHandler 9). */
@AndroidEntryPoint
class MessagesThreadMembersFragment : Hilt_MessagesThreadMembersFragment<MembersBinding>() {
    val viewModel by viewModels<MessagesThreadMembersViewModel>()
    private val navArgs by navArgs<ThreadMembersFragmentArgs>()
    lateinit var adapter: MembersListAdapter

    override fun getLayoutResId(): Int = R.layout.messages_thread_members_fragment

    override fun setupViews() {
        adapter = MembersListAdapter()
        binding.recyclerView.adapter = adapter
        binding.toolbar.setNavigationOnClickListener(ClickHandler(9, this))
        // The dispatcher captures adapter here, so adapter must be assigned first; reading the
        // lateinit field earlier would throw.
        viewModel.pendingParticipants.observe(viewLifecycleOwner, Observer(LambdaDispatcher(20, adapter)::invoke))
        viewModel.loadMembers(navArgs.threadId)
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
