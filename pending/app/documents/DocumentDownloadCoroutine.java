package app.documents;

import com.branelor.materials.documents.ui.DocumentPreviewFragment;
import com.branelor.materials.documents.ui.DocumentPreviewViewModel;
import com.branelor.sanardo.R;

import builders.CoroutineBuilders;
import continuation.Continuation;
import core.Unit;
import coroutine.ContinuationImpl;
import functions.Function2;
import scope.CoroutineScope;

/**
 * A coroutine body that starts a document download from the preview fragment's view model.
 */
public final class DocumentDownloadCoroutine extends ContinuationImpl implements Function2 {
    public final DocumentPreviewFragment fragment;

    @Override
    public final Object invokeSuspend(Object result) {
        // The incoming result is checked first, so a failure from an earlier step surfaces before
        // any work starts.
        com.bumptech.glide.e_2.M0(result);
        int defaultIndex = DocumentPreviewFragment.DEFAULT_INDEX;
        DocumentPreviewViewModel previewViewModel = this.fragment.getPreviewViewModel();
        // The task is launched in a scope derived from the view model, so its lifetime follows the
        // view model rather than the fragment.
        CoroutineBuilders.launch(com.bumptech.glide.c_2.v(previewViewModel), null, 0,
                new DownloadDocumentTask(previewViewModel, true, R.string.document_download, false, null), 3);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        ((DocumentDownloadCoroutine) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    public DocumentDownloadCoroutine(DocumentPreviewFragment documentPreviewFragment, Continuation continuation) {
        // The arity of 2 matches the two arguments of invoke, the scope and the completion.
        super(2, continuation);
        this.fragment = documentPreviewFragment;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new DocumentDownloadCoroutine(this.fragment, continuation);
    }
}
