/*
 * Holds the text-input binding. QuestionAdapter fills its header and count while binding.
 */
package app.rooms.assessments

import androidx.recyclerview.widget.RecyclerView
import app.binding.submit.SubmitEditBinding

internal class TextAnswerViewHolder(
    internal val adapter: QuestionAdapter,
    val binding: SubmitEditBinding
) : RecyclerView.ViewHolder(binding.root)
