/*
 * Binds one DocumentFolder row and makes its action button send a DocumentFolderSelectEvent for
 * that folder. bind must run on every reuse because the click lambda captures the folder.
 */
package app.documents2

import androidx.recyclerview.widget.RecyclerView
import app.documents.databinding.DocumentFolderBinding
import app.documents3.DocumentFolderSelectEvent
import com.branelor.materials.documents.ui.models.DocumentFolder

class DocumentFolderViewHolder(val binding: DocumentFolderBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(folder: DocumentFolder, documentClickListener: (Any?) -> Unit) {
        binding.setFolder(folder)

        binding.actionButton.setOnClickListener { documentClickListener(DocumentFolderSelectEvent(folder)) }
        binding.executePendingBindings()
    }

    private companion object {
        val VIEW_TYPE = 0
    }
}
