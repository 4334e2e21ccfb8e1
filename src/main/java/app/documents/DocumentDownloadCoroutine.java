/*
 * Coroutine body that starts a download message job on the fragment's preview view model, then
 * finishes at once without waiting for that job.
 */
package app.documents;

import com.branelor.materials.documents.ui.DocumentPreviewFragment;
import com.branelor.materials.documents.ui.DocumentPreviewViewModel;
import com.branelor.sanardo.R;

import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class DocumentDownloadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DocumentPreviewFragment fragment;

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows when the coroutine was resumed with a failure instead of a value.
        kotlin.ResultKt.throwOnFailure(result);
        int defaultIndex = DocumentPreviewFragment.DEFAULT_INDEX;
        DocumentPreviewViewModel previewViewModel = this.fragment.getPreviewViewModel();
        // The job runs in the view model's own scope with the default start mode, so its lifetime
        // follows the view model and not this coroutine.
        BuildersKt.launch(ViewModelKt.getViewModelScope(previewViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> previewViewModel.messageAction(true, R.string.document_download, false, continuation));
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        ((DocumentDownloadCoroutine) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    public DocumentDownloadCoroutine(DocumentPreviewFragment documentPreviewFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = documentPreviewFragment;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new DocumentDownloadCoroutine(this.fragment, continuation);
    }
}
