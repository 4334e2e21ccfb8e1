/*
 * Lists chat threads in a divided RecyclerView fed by the view model's paged threads and calls
 * refreshThreads on every resume. A fragment result under messages_list_fragment_key carries a
 * CreateNewThreadItemUI. The fragment then marks a thread as pending and asks the view model to
 * find it. The next submitted list selects the thread whose id matches the navigation argument.
 */
package com.branelor.chat.ui

import app.chat.adapters.MessagesListAdapter
import android.os.Parcelable
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.chat.thread.MessagesListFragmentArgs
import com.branelor.sanardo.R
import dagger.hilt.android.AndroidEntryPoint
import app.chat.binding.MessagesListBinding
import com.branelor.core_ui.BaseFragmentVM

@AndroidEntryPoint
class MessagesListFragment : Hilt_MessagesListFragment<MessagesListBinding>() {

    private val viewModelDelegate by viewModels<MessagesListViewModel>()

    lateinit var adapter: MessagesListAdapter

    /**
     * JvmName renames the getter so it does not clash with the getViewModel() override.
     */
    @get:JvmName("viewModelProperty")
    private val viewModel: MessagesListViewModel
        get() = viewModelDelegate

    private val navArgsDelegate: MessagesListFragmentArgs by navArgs()

    override fun getLayoutResId() = R.layout.messages_list_fragment

    override fun getViewModel() = viewModel

    /**
     * Set by the fragment result listener and cleared by the next list commit, so selection
     * happens once per result.
     */
    private var hasPendingThread = false

    override fun onResume() {
        super.onResume()
        // Called on every resume, so the threads are requested again whenever the fragment returns
        // to the foreground.
        viewModel.refreshThreads()
    }

    override fun onFragmentCreated() {
        // Hands the navigation argument's thread id to the view model once, when the fragment is
        // created.
        viewModel.handleChatThreadId(navArgsDelegate.chatThreadId)
    }

    override fun setupViews() {
        binding!!.root.announceForAccessibility(getString(R.string.title_messages_list_fragment))
        adapter = MessagesListAdapter(viewModel)
        val layoutManager = LinearLayoutManager(context)
        binding!!.recyclerView.layoutManager = layoutManager
        val dividerItemDecoration =
            DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        // If the drawable is null, the decoration keeps its default divider, untinted.
        ContextCompat.getDrawable(requireContext(), R.drawable.divider)?.let { division ->
            val newDivision = DrawableCompat.wrap(division)
            DrawableCompat.setTint(
                newDivision,
                ResourcesCompat.getColor(resources, R.color.purple30, null)
            )
            dividerItemDecoration.setDrawable(newDivision)
        }
        binding!!.recyclerView.addItemDecoration(dividerItemDecoration)
        binding!!.recyclerView.adapter = adapter
        binding!!.sendButton.setOnClickListener {
            viewModel.onOpenCreateNewThreadMenuClick(it)
        }
        viewModel.pagedThreads.observe(viewLifecycleOwner) { threads ->
            adapter.submitList(threads) {
                layoutManager.stackFromEnd = false
                if (hasPendingThread) {
                    hasPendingThread = false
                    // When no thread has the argument's id, the first argument is null while the
                    // second still carries the id.
                    adapter.setSelected(
                        threads.find { it.id == navArgsDelegate.chatThreadId }?.id,
                        navArgsDelegate.chatThreadId
                    )
                }
            }
        }

        setFragmentResultListener("messages_list_fragment_key") { _, bundle ->
            val openPendingThread = bundle.getParcelable<Parcelable>(
                OPEN_PENDING_THREAD
            ) as CreateNewThreadItemUI?
            hasPendingThread = true
            openPendingThread?.let {
                viewModel.findActiveOrPendingThreadByName(at = it)
            }
        }
    }

    override fun onBindingInflated() {
        binding!!.viewModel = viewModel
    }

    companion object {
        const val NO_VALUE = 0
    }

    /** Whether a new page of threads scrolls the list back to the top (the paged observer reads it); off unless set. */
    var shouldScrollToTop = false
}
