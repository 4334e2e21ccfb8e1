/*
 * Collects the folder path flow into a collector built with the fragment.
 */
package app.documents

import androidx.databinding.t_2
import com.branelor.materials.documents.ui.DocumentsFragment

suspend fun stateFlowCollectCoroutine(fragment: DocumentsFragment) {
    fragment.listViewModel.folderPathFlow.collect(t_2(11, fragment))
}
