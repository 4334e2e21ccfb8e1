/*
 * Exposes its binding so code holding the row can reach its views.
 */
package app.chat.adapters

import androidx.recyclerview.widget.RecyclerView
import app.chat.binding.FabBinding

class PlainViewHolder(val binding: FabBinding) : RecyclerView.ViewHolder(binding.root)
