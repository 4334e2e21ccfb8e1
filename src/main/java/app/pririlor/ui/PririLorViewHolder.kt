/*
 * Holds a section row's binding so the adapter can set its data when the row is bound.
 */
package app.pririlor.ui

import app.pririlor.binding.SectionItemBinding
import app.lifecycle.adapter.LifecycleViewHolder

class PririLorViewHolder(val binding: SectionItemBinding) : LifecycleViewHolder(binding)
