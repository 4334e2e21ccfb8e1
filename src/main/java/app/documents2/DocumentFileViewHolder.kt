/*
 * Binds one DocumentFile row and wires two clicks through DocumentItemClickListener. The action
 * button uses type 0 and sends a DocumentFileOpenEvent, while the whole row uses type 1 and sends
 * a DocumentFileDownloadEvent.
 */
package app.documents2

import androidx.recyclerview.widget.RecyclerView
import app.documents.databinding.DocumentFileBinding
import com.branelor.materials.documents.ui.models.DocumentFile

class DocumentFileViewHolder(
    val binding: DocumentFileBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(file: DocumentFile, documentClickListener: (Any?) -> Unit) {
        binding.setDocument(file)
        binding.actionButton.setOnClickListener(DocumentItemClickListener(documentClickListener, file, 0))
        binding.root.setOnClickListener(DocumentItemClickListener(documentClickListener, file, 1))
        binding.executePendingBindings()
    }
}
