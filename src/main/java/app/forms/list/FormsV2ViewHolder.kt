/*
 * Holds the data binding of one forms list row so the adapter can set its item model on bind.
 */
package app.forms.list

import androidx.recyclerview.widget.RecyclerView
import forms2.FormsItemBinding

class FormsV2ViewHolder(val binding: FormsItemBinding) : RecyclerView.ViewHolder(binding.root)
