/*
 * Wraps an inflated row for PlaceholderAdapter and adds no fields.
 */
package app.download

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class PlaceholderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
