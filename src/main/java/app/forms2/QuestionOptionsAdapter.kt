/*
 * Shows the answer options of a dropdown question as a list, with one row layout chosen by the
 * constructor's itemViewType for every position: 1 gives checkbox list rows and 3 gives selection
 * rows. List rows forward a click on their checkbox to the itemClick callback with that row's
 * option. When the check on brandColor passes, list rows also get a brand-tinted checkbox drawable
 * built from two layered icons and placed at the end of the checkbox.
 */
package app.forms2

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.LayerDrawable
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.tallera.handlers.ClassMenuDiffCallback
import app.collect.state.BaseAttachmentAdapter
import app.questionnaire.AnswerOption
import app.questionnaire.DropdownState
import com.branelor.media.forms_v2.details.FormV2DetailsViewModel
import com.branelor.sanardo.R

class QuestionOptionsAdapter(
    private val itemViewType: Int,
    question: DropdownState,
    val brandColor: String,
    viewModel: FormV2DetailsViewModel,
    itemClick: (AnswerOption) -> Unit
) :
    BaseAttachmentAdapter<AnswerOption, RecyclerView.ViewHolder>(
        DIFF_CALLBACK, 1
    ) {
    /**
     * Kept as a property so the click lambdas created in onBindViewHolder can call it.
     */
    val onItemClick = itemClick

    companion object {
        private val DIFF_CALLBACK = ClassMenuDiffCallback(27)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // The holder's type follows from itemViewType through onCreateViewHolder, and both types
        // bind the option at this position.
        if (holder is ListItemViewHolder) {
            val answerOption = getItem(position) as AnswerOption
            holder.bind(answerOption)

            // holder.adapter refers back to this adapter, so this reads the brandColor passed to
            // the constructor.
            if (com.bumptech.glide.d_2.F(holder.adapter.brandColor)) {
                // Checked and unchecked states both map to the brand color, so the checkbox tint
                // stays the same as the check state changes.
                val colorStates = ColorStateList(
                    arrayOf(
                        intArrayOf(android.R.attr.state_checked),
                        intArrayOf(-android.R.attr.state_checked)
                    ),
                    intArrayOf(

                        Color.parseColor(holder.adapter.brandColor),
                        Color.parseColor(holder.adapter.brandColor)
                    )
                )

                val colorStatesCheckIcon = ColorStateList(
                    arrayOf(
                        intArrayOf(android.R.attr.state_checked)
                    ), intArrayOf(Color.WHITE)
                )

                // The same state list tints both the checkbox background and the square icon
                // below.
                holder.binding.checkBox.backgroundTintList = colorStates

                val checkbox =
                    holder.binding.root.context.getDrawable(R.drawable.ic_check_square)
                val checkboxIcon =
                    holder.binding.root.context.getDrawable(R.drawable.ic_check)

                checkbox?.setTintList(colorStates)
                checkboxIcon?.setTintList(colorStatesCheckIcon)


                // Layer 0 is the square and layer 1 the check mark drawn over it; negative insets
                // push each layer's edges outward past the drawable's bounds.
                val layerDraw: LayerDrawable =
                    LayerDrawable(arrayOf(checkbox, checkboxIcon))
                layerDraw.setLayerInset(0, -50, -32, -200, -100)
                layerDraw.setLayerInset(1, -43, -22, -3, -18)
                // The relative end slot places the layered icon after the text, on the right in
                // left-to-right layouts.
                holder.binding.checkBox.setCompoundDrawablesRelative(
                    null,
                    null,
                    layerDraw,
                    null
                )

            }

            // The listener is replaced on each bind, so a recycled row reports the option it
            // currently shows.
            holder.binding.checkBox.setOnClickListener {
                onItemClick(answerOption)
            }


        } else if (holder is CheckItemViewHolder) {
            val answerOption = getItem(position) as AnswerOption
            holder.bind(answerOption)
        }

    }

    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: RecyclerView, viewType: Int): RecyclerView.ViewHolder {
        // Any view type other than 1 or 3 throws, so the constructor's itemViewType must be one of
        // those.
        return when (viewType) {
            1 -> ListItemViewHolder(
                this,
                DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.multiple_option_list_item,
                    parent,
                    false
                )
            )
            3 -> CheckItemViewHolder(
                this,
                DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.multiple_selection_item,
                    parent,
                    false
                )
            )
            else -> {
                throw IllegalStateException("Illegal view type")
            }
        }

    }

    /**
     * Every position reports the same type, so one adapter never mixes the two layouts.
     */
    override fun getItemViewType(position: Int): Int {
        return itemViewType
    }


}
