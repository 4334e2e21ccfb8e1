/*
 * Keeps the binding as a property so callers can reach its views.
 */
package app.chat.adapters

import androidx.recyclerview.widget.RecyclerView
import app.chat.binding.FlaggedAvatarBodyBinding

class ItemViewHolder(val binding: FlaggedAvatarBodyBinding) : RecyclerView.ViewHolder(binding.root)
