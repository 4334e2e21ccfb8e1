/*
 * Logs each selected folder id; collectLatest cancels an unfinished log when a newer id arrives.
 */
package app.documents

import com.branelor.materials.documents.ui.DocumentsFragment
import kotlinx.coroutines.flow.collectLatest

suspend fun tokenFlowCollectCoroutine(fragment: DocumentsFragment) {
    fragment.listViewModel.selectedFolderId.collectLatest {
        breadcrumbLog(it)
    }
}
