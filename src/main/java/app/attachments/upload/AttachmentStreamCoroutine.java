/*
 * Coroutine that opens a picked content Uri and starts a link upload. invokeSuspend runs once: it
 * opens a stream through the dialog's content resolver and shows an error if none comes back.
 * Otherwise it launches a child on the main dispatcher that hands the dialog, stream, file name
 * and uri to LinkAttachmentUploader. create copies the captured values into a fresh instance and
 * records the calling scope, and invoke runs that instance straight away.
 */
package app.attachments.upload;

import android.net.Uri;

import com.branelor.attachments.AttachmentsBottomSheetDialog;

import java.io.InputStream;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

import kotlinx.coroutines.BuildersKt;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineStart;

public final class AttachmentStreamCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set only by create to the CoroutineScope passed in; invokeSuspend casts it back to launch
     * the upload as a child of that scope.
     */
    public Object scope;
    public final AttachmentsBottomSheetDialog dialog;
    public final String fileName;
    public final Uri uri;

    public AttachmentStreamCoroutine(AttachmentsBottomSheetDialog dialog, Uri uri, String fileName, Continuation continuation) {
        super(2, continuation);
        this.dialog = dialog;
        this.uri = uri;
        this.fileName = fileName;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        AttachmentStreamCoroutine coroutine = new AttachmentStreamCoroutine(dialog, uri, fileName, continuation);
        coroutine.scope = value;
        return coroutine;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        AttachmentStreamCoroutine coroutine = (AttachmentStreamCoroutine) create((CoroutineScope) value, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            kotlin.ResultKt.throwOnFailure(result);
            CoroutineScope coroutineScope = (CoroutineScope) scope;
            // The resolver may return null; then the error shows and nothing is uploaded.
            InputStream stream = dialog.requireContext().getContentResolver().openInputStream(uri);
            if (stream == null) {
                dialog.getViewModel().showError();
                return Unit.INSTANCE;
            }
            CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
            // launch returns at once, so this coroutine finishes before the upload runs;
            // cancelling the scope can still cancel the child.
            BuildersKt.launch(coroutineScope, Dispatchers.getMain(), CoroutineStart.DEFAULT, (scope, continuation) -> { new LinkAttachmentUploader(dialog, stream, fileName, uri).upload(); return Unit.INSTANCE; });
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
