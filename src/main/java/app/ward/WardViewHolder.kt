/*
 * Holds a radio-item binding whose root becomes the row view.
 */
package app.ward

import androidx.recyclerview.widget.RecyclerView
import app.databinding2.RadioItemBinding

class WardViewHolder(
    val binding: RadioItemBinding,
) : RecyclerView.ViewHolder(binding.root)
