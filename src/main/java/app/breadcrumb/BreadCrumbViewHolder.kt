/*
 * Holds one breadcrumb row's binding, plus the adapter settings and click listener captured at
 * creation, which onBindViewHolder reads back.
 */
package app.breadcrumb

import androidx.recyclerview.widget.RecyclerView
import app.breadcrumb.databinding.BreadCrumbItemBinding

class BreadCrumbViewHolder(
    val binding: BreadCrumbItemBinding,
    val separator: String,
    val title: String?,
    val defaultColor: Int,
    val listener: (BreadCrumbEvent) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    private companion object {
        const val DEFAULT_TYPE = 0
    }
}
