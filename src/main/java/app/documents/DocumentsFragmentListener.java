/*
 * Breadcrumb listener that keeps a reference to the documents fragment it was created with and
 * declares no methods of its own.
 */
package app.documents;

import app.breadcrumb.BreadCrumbListener;

import com.branelor.materials.documents.ui.DocumentsFragment;

public final class DocumentsFragmentListener implements BreadCrumbListener {
    public final DocumentsFragment fragment;

    public DocumentsFragmentListener(DocumentsFragment documentsFragment) {
        this.fragment = documentsFragment;
    }
}
