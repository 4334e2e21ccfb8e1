/*
 * Adapter for the streams list, showing assignment, assessment and announcement items each in its
 * own layout. getItemViewType returns a layout resource id for the item's type, createHolder
 * inflates the matching binding and holder for that id, and onBindViewHolder fills the holder.
 * Announcement rows bind themselves through AnnouncementViewHolder.bind. Assignment and assessment
 * rows pick translated or original text here and hand clicks to DispatchingClickListener, with the
 * translate button targeting the adapter and the rest of the row targeting the holder.
 */
package streams.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.databinding.AnnouncementStreamListItemBinding
import app.databinding.StreamItemBinding as AssessmentStreamListItemBinding
import app.databinding.StreamDetailBinding as AssignmentStreamListItemBinding
import app.lifecycle.adapter.LifecycleAdapter
import app.lifecycle.adapter.LifecycleViewHolder
import com.branelor.rooms.streams.ui.StreamsViewModel
import com.branelor.sanardo.R
import com.bumptech.glide.d_2
import adapters.BindingAdapters
import notifications.NotificationDiffCallback
import app.tallera.handlers.DispatchingClickListener
import de.StreamAnnouncementUi as AnnouncementStreamUi
import de.StreamAssessmentUi as AssessmentStreamUi
import de.StreamAssignmentUi as AssignmentStreamUi
import de.StreamUi

/**
 * The view model is given to the assessment and assignment bindings when their holders are
 * created, and DIFF_CALLBACK is passed to LifecycleAdapter.
 */
class StreamsAdapter(val viewModel: StreamsViewModel) :
  LifecycleAdapter<StreamUi, LifecycleViewHolder>(DIFF_CALLBACK) {

  /**
   * The layout id doubles as the view type that createHolder switches on. A null item, which
   * getItem may return, falls back to the assignment layout, so such a row still gets an
   * AssignmentViewHolder that onBindViewHolder then leaves untouched.
   */
  override fun getItemViewType(position: Int): Int {
    return getItem(position)?.let {
      when (it) {
        is AssignmentStreamUi -> R.layout.assignment_stream_list_item
        is AssessmentStreamUi -> R.layout.assessment_stream_list_item
        is AnnouncementStreamUi -> R.layout.announcement_stream_list_item
      }
    } ?: R.layout.assignment_stream_list_item
  }

  /**
   * A null item returns early and keeps whatever the holder last showed. Each branch casts the
   * item to the type its holder was made for, and that cast holds only while getItemViewType and
   * createHolder agree on the layouts.
   */
  override fun onBindViewHolder(holder: LifecycleViewHolder, position: Int) {
    val item = getItem(position) ?: return
      when (holder) {
        is AssignmentViewHolder -> {
          val binding = holder.binding
          binding.setItem(item as AssignmentStreamUi)
          binding.setItem(item)

          binding.button.visibility = View.GONE
          // The image is set only for a non-empty URL; otherwise the view is cleared.
          if (item.profileImageUrl.isNotEmpty()) {
            BindingAdapters.setImageUrl(binding.imageView, item.profileImageUrl)
          } else {
            BindingAdapters.setImageUrl(binding.imageView, null)
          }
          // Untranslated items prefer the original text and fall back to the current text when the
          // original is null; translated items always show the current text. Example: isTranslated
          // false, originalTitle null and title "Quiz" shows "Quiz".
          binding.bodyView.text = if (!item.isTranslated) item.originalTitle ?: item.title else item.title
          binding.descriptionView.text = if (!item.isTranslated) item.originalDescription ?: item.description else item.description
          binding.descriptionView.contentDescription = binding.descriptionView.text
          binding.descriptionView.visibility =
              if (binding.descriptionView.text.isEmpty()) {
                  View.GONE
              } else {
                  View.VISIBLE
              }
          if(item.isTranslated){
              binding.button.icon = ContextCompat.getDrawable(binding.root.context, R.drawable.ic_undo)
          }else{
              binding.button.icon = ContextCompat.getDrawable(binding.root.context, R.drawable.ic_language_24)
          }
          binding.button.setOnClickListener(DispatchingClickListener(17, holder.adapter, item))
          binding.authorView.visibility = if (item.googleClassroomLink.any()) View.VISIBLE else View.GONE
          binding.attachmentAssignmentIndicator.visibility =
              d_2.O(View.INVISIBLE.takeIf { item.googleClassroomLink.any() })
          // The row, title and description share one listener carrying this holder and item, so a
          // tap on any of the three dispatches the same event.
          val assignmentClickListener = DispatchingClickListener(18, holder, item)
          binding.root.setOnClickListener(assignmentClickListener)
          binding.bodyView.setOnClickListener(assignmentClickListener)
          binding.descriptionView.setOnClickListener(assignmentClickListener)
        }
        is AssessmentViewHolder -> {
          // Follows the same steps as the assignment branch, without the link-dependent views. The
          // binding's viewModel was already set in createHolder.
          val binding = holder.binding
          binding.setItem(item as AssessmentStreamUi)
          holder.binding.button.visibility = View.GONE
          if (item.profileImageUrl.isNotEmpty()) {
            BindingAdapters.setImageUrl(holder.binding.imageView, item.profileImageUrl)
          } else {
            BindingAdapters.setImageUrl(holder.binding.imageView, null)
          }
          binding.bodyView.text = if (!item.isTranslated) item.originalTitle ?: item.title else item.title
          binding.descriptionView.text = if (!item.isTranslated) item.originalDescription ?: item.description else item.description
          binding.descriptionView.contentDescription = binding.descriptionView.text
          binding.descriptionView.visibility = if (binding.descriptionView.text.isEmpty()) View.GONE else View.VISIBLE

          if(item.isTranslated){
              holder.binding.button.icon = ContextCompat.getDrawable(holder.binding.root.context, R.drawable.ic_undo)
          }else{
              holder.binding.button.icon = ContextCompat.getDrawable(holder.binding.root.context, R.drawable.ic_language_24)
          }

          holder.binding.button.setOnClickListener(DispatchingClickListener(15, holder.adapter, item))
          val assessmentClickListener = DispatchingClickListener(16, holder, item)
          holder.binding.root.setOnClickListener(assessmentClickListener)
          holder.binding.bodyView.setOnClickListener(assessmentClickListener)
          holder.binding.descriptionView.setOnClickListener(assessmentClickListener)
        }

        is AnnouncementViewHolder -> {
          holder.bind(item as AnnouncementStreamUi)
        }
      }
  }

  /**
   * This must cover every id that getItemViewType returns. The assessment and assignment layouts
   * get their own holders, and any other id, the announcement layout included, gets an
   * AnnouncementViewHolder. Bindings inflate with attachToRoot false because the RecyclerView
   * attaches row views itself.
   */
  override fun createHolder(parent: ViewGroup, viewType: Int): LifecycleViewHolder {
    val inflater = LayoutInflater.from(parent.context)
    return when (viewType) {
        R.layout.assessment_stream_list_item -> {
            AssessmentViewHolder(
                this,
                AssessmentStreamListItemBinding.inflate(inflater, parent, false).apply {
                    this.viewModel = this@StreamsAdapter.viewModel
                }
            )
        }

      R.layout.assignment_stream_list_item -> {
          AssignmentViewHolder(
              this,
              AssignmentStreamListItemBinding.inflate(inflater, parent, false).apply {
                  viewModel = this@StreamsAdapter.viewModel
                  // detail takes userFlow's value once, when the holder is created, and
                  // onBindViewHolder does not set it again.
                  detail = this@StreamsAdapter.viewModel.userFlow.value
              }
          )
      }

      else -> {
          // Announcement bindings get no view model here; their clicks are wired in
          // AnnouncementViewHolder.bind.
          AnnouncementViewHolder(
              this,
              AnnouncementStreamListItemBinding.inflate(inflater, parent, false)
          )
      }
    }
  }
    companion object {
        val DIFF_CALLBACK = NotificationDiffCallback(10)
    }
}
