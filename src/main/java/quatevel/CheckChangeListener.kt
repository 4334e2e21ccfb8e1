/*
 * Reacts to check changes for three kinds of rows chosen by caseIndex, casting owner and payload
 * to that case's types, so a mismatch throws ClassCastException. Case 0 can put a school box back
 * to its item's state. Case 1 plays or pauses an audio attachment and posts the playing state. Any
 * other index adds or removes a form option and refreshes a fading summary line.
 */
package quatevel

import android.text.TextUtils
import android.view.animation.AnimationUtils
import android.widget.CompoundButton
import app.chat.attachments.AudioAttachmentViewHolder
import app.chat.attachments.MessageAttachmentsAdapter
import forms.MultiSelectChangeHandler as SelectionState
import formdata.FormAnswerOption as ChoiceOption
import dining.DiningSubtitle

class CheckChangeListener(
    private val caseIndex: Int,
    private val owner: Any,
    private val payload: Any
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
        when (caseIndex) {
            0 -> {
                val holder = owner as ManageSchoolsViewHolder
                val item = payload as DiningSubtitle
                // Checking a box needs no action here; if setChecked below turns the box back on,
                // this listener fires again with isChecked true, which this case passes over.
                if (!isChecked) {
                    val selectedItems = holder.binding.viewModel?.mappedSchools?.value as List<DiningSubtitle>?
                    // Keeps the last selected school checked
                    if (com.bumptech.glide.d_2.G(selectedItems?.filter { it.isSelected })) {
                        (holder.binding.textView as CompoundButton).setChecked(item.isSelected)
                    }
                }
            }
            1 -> {
                val adapter = owner as MessageAttachmentsAdapter
                val holder = payload as AudioAttachmentViewHolder
                // The current isPlaying value gates both branches, so a check change can leave
                // playback and playingState untouched.
                val currentAutoPlay = adapter.viewModel.isPlaying.value as Boolean?
                if (isChecked && !com.bumptech.glide.d_2.R(currentAutoPlay)) {
                    holder.playerAdapter.play()
                    adapter.viewModel.playingState.postValue(true)
                } else if (!isChecked && com.bumptech.glide.d_2.R(currentAutoPlay)) {
                    holder.playerAdapter.pause()
                    adapter.viewModel.playingState.postValue(false)
                }
            }
            else -> {
                val holder = owner as SelectionState
                val filter = payload as ChoiceOption
                val id = filter.title
                val selectedIds = holder.selectedValues
                if (isChecked) selectedIds.add(id) else selectedIds.remove(id)
                val animation = AnimationUtils.loadAnimation(holder.owner.context, android.R.anim.fade_in)
                val textView = holder.summaryView
                // With selected titles A and B the summary reads "A, B"; once none are left it
                // falls back to the field hint.
                if (selectedIds.size > 0) {
                    textView.setText(TextUtils.join(", ", selectedIds))
                } else {
                    textView.setText(holder.field.hint)
                }
                textView.startAnimation(animation)
            }
        }
    }
}
