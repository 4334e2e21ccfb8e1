/*
 * Binds one answer option to a check-box row. When d_2.F accepts the adapter's brandColor, it
 * tints the box with that colour in both checked and unchecked states and layers a white-tinted
 * check over it as the end compound drawable. Every bind sets a new type 1 ItemClickListener,
 * which forwards clicks to the adapter.
 */
package app.forms2

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.LayerDrawable
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.databinding4.CardCheckBoxBinding
import app.questionnaire.AnswerOption
import com.branelor.sanardo.R
import com.bumptech.glide.d_2

class CheckItemViewHolder(
    val adapter: QuestionOptionsAdapter,
    val binding: CardCheckBoxBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: AnswerOption) {
        binding.item = item

        if (d_2.F(adapter.brandColor)) {
            // The first state set matches checked and the second matches unchecked, so the two
            // identical colours paint the box in the brand colour either way; Color.parseColor
            // throws IllegalArgumentException on an unparseable string.
            val states = arrayOf(
                intArrayOf(
                    android.R.attr.state_checked
                ), intArrayOf(-android.R.attr.state_checked)
            )
            val boxTintList = ColorStateList(
                states, intArrayOf(
                    Color.parseColor(adapter.brandColor),
                    Color.parseColor(adapter.brandColor)
                )
            )

            val checkTintList = ColorStateList(
                arrayOf(
                    intArrayOf(
                        android.R.attr.state_checked
                    )
                ), intArrayOf(
                    Color.WHITE
                )
            )

            binding.customCheckboxDate.backgroundTintList = boxTintList

            val boxDrawable =
                ContextCompat.getDrawable(binding.root.context, R.drawable.ic_check_square)
            val checkDrawable =
                ContextCompat.getDrawable(binding.root.context, R.drawable.ic_check)
            boxDrawable?.setTintList(boxTintList)
            checkDrawable?.setTintList(checkTintList)

            val ld =
                LayerDrawable(arrayOf(boxDrawable, checkDrawable))
            // Insets are in pixels, in the order left, top, right, bottom; negative values let
            // each layer extend past the drawable's bounds.
            ld.setLayerInset(0, -50, -32, -200, -100)
            ld.setLayerInset(1, -43, -22, -3, -18)
            // Relative placement puts the layered drawable on the end side, so it swaps sides
            // under right-to-left layout.
            binding.customCheckboxDate.setCompoundDrawablesRelative(null, null, ld, null)
        }

        binding.customCheckboxDate.setOnClickListener(ItemClickListener(adapter, item, 1))
    }
}
