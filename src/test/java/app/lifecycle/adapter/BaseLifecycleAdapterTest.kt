/*
 * Drives a small adapter subclass by hand, with no layout pass, to check two things. Each created
 * row holder must be recorded by the adapter. Its lifecycle must follow window attachment: CREATED
 * after creation, STARTED on the first attach, back to CREATED on detach and RESUMED when the same
 * holder is attached again. The subclass's diff callback compares by plain equality and its bind
 * does nothing, so only the base class's lifecycle handling is exercised.
 */
package app.lifecycle.adapter

import android.view.LayoutInflater
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.databinding.RewardItemBinding
import com.branelor.sanardo.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A list row's bindings observe only while the row is on screen: its lifecycle follows attach and detach. */
@RunWith(RobolectricTestRunner::class)
class BaseLifecycleAdapterTest {

    class RowHolder(binding: ViewDataBinding) : LifecycleViewHolder(binding)

    /**
     * The callback is typed on Any while the items are String; plain equality is enough because no
     * list is ever submitted.
     */
    class RowAdapter : BaseLifecycleAdapter<String, RowHolder>(object : DiffUtil.ItemCallback<Any>() {
        override fun areItemsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem
        override fun areContentsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem
    }) {
        // Inflates a real layout and wraps it in a binding so the holder has a view to attach and
        // detach.
        override fun createHolder(parent: RecyclerView, viewType: Int): RowHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.redeemable_reward_list_item, parent, false)
            return RowHolder(RewardItemBinding(view))
        }

        override fun onBindViewHolder(holder: RowHolder, position: Int) = Unit
    }

    @Test
    fun rowLifecycleFollowsAttachAndDetach() {
        val adapter = RowAdapter()
        val list = RecyclerView(RuntimeEnvironment.getApplication())
        list.layoutManager = LinearLayoutManager(list.context)
        // Calling onCreateViewHolder directly, rather than through a layout, keeps this the only
        // holder created, which the single() check below relies on.
        val holder = adapter.onCreateViewHolder(list, 0) as RowHolder
        assertSame(holder, adapter.holders.single())
        assertEquals(Lifecycle.State.CREATED, holder.lifecycle.currentState)

        // The attach and detach callbacks are called directly, so the lifecycle changes come only
        // from the adapter's handling and not from the RecyclerView.
        adapter.onViewAttachedToWindow(holder)
        assertEquals(Lifecycle.State.STARTED, holder.lifecycle.currentState)

        adapter.onViewDetachedFromWindow(holder)
        assertEquals(Lifecycle.State.CREATED, holder.lifecycle.currentState)

        // a row that comes back after a detach resumes
        adapter.onViewAttachedToWindow(holder)
        assertEquals(Lifecycle.State.RESUMED, holder.lifecycle.currentState)
    }
}
