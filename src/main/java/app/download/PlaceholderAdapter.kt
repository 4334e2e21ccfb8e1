/*
 * Fills a RecyclerView with limit copies of a single layout, inflating each row from the layout
 * resource id and binding no data to it.
 */
package app.download

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class PlaceholderAdapter(private val layout: Int, private val limit : Int) : RecyclerView.Adapter<PlaceholderViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlaceholderViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(layout, parent, false)
        return PlaceholderViewHolder(view)
    }

    override fun getItemCount(): Int {
        // The count is always limit, so 0 shows no rows.
        return limit
    }

    /**
     * Nothing is bound, so each row keeps the layout exactly as it was inflated.
     */
    override fun onBindViewHolder(holder: PlaceholderViewHolder, position: Int) {}
}
