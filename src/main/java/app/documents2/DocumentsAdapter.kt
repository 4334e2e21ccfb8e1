/*
 * Shows a mixed list of Document items and picks a file row or a folder row by each item's runtime
 * type. The layout resource id serves as the view type: getItemViewType maps DocumentFile to the
 * file layout and anything else to the folder layout, and onCreateViewHolder maps that id back to
 * the matching holder. Each new binding gets the shared view model, and each bind passes
 * documentClickListener so rows can report events. List storage and diffing come from the base
 * class through ClassMenuDiffCallback.
 */
package app.documents2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.branelor.materials.documents.ui.DocumentsListViewModel
import com.branelor.materials.documents.ui.models.Document
import com.branelor.materials.documents.ui.models.DocumentFile
import com.branelor.materials.documents.ui.models.DocumentFolder
import com.branelor.sanardo.R
import app.documents.databinding.DocumentFileBinding
import app.documents.databinding.DocumentFolderBinding
import app.collect.state.BaseAttachmentAdapter
import app.tallera.handlers.ClassMenuDiffCallback

class DocumentsAdapter(
    private val viewModel: DocumentsListViewModel,
    private val documentClickListener: (Any?) -> Unit
) :
    BaseAttachmentAdapter<Document, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    override fun getItemViewType(position: Int): Int {
        // Any item that is not a DocumentFile gets the folder layout, and onBindViewHolder then
        // casts it to DocumentFolder.
        return when (getItem(position)) {
            is DocumentFile -> R.layout.documents_file_item
            else -> R.layout.documents_folder_item
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val docItem = getItem(position)
        when (holder) {
            is DocumentFileViewHolder -> (docItem as DocumentFile).let {
                holder.bind(it, documentClickListener)
            }
            is DocumentFolderViewHolder -> {
                holder.bind(docItem as DocumentFolder, documentClickListener)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            R.layout.documents_file_item -> {
                DocumentFileViewHolder(
                    DocumentFileBinding.inflate(
                        layoutInflater,
                        parent,
                        false
                    ).apply {
                        // The view model is attached once, when the holder is created, and stays
                        // in place across rebinds.
                        viewModel = this@DocumentsAdapter.viewModel
                    }
                )
            }
            else -> {
                DocumentFolderViewHolder(
                    DocumentFolderBinding.inflate(
                        layoutInflater,
                        parent,
                        false
                    ).apply {
                        viewModel = this@DocumentsAdapter.viewModel
                    }
                )
            }
        }
    }

    companion object {
        private val DIFF_CALLBACK = ClassMenuDiffCallback(22)
    }
}
