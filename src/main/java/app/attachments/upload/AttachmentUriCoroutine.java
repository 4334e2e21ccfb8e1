/*
 * Coroutine that opens a picked content Uri and starts a file upload from it. invokeSuspend runs
 * once without suspending: it opens the stream through the dialog's content resolver and, if one
 * is returned, launches a child on the main dispatcher that passes the dialog, stream and uri to
 * FileAttachmentUploader. create copies the dialog and uri into a fresh instance and records the
 * scope, and invoke runs that instance immediately and drops its result.
 */
package app.attachments.upload;

import android.content.ContentResolver;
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

public final class AttachmentUriCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Holds the scope handed to create; invokeSuspend launches the uploader inside it, so the
     * upload belongs to that scope.
     */
    public Object scope;
    public final AttachmentsBottomSheetDialog dialog;
    public final Uri uri;

    public AttachmentUriCoroutine(AttachmentsBottomSheetDialog dialog, Uri uri, Continuation continuation) {
        super(2, continuation);
        this.dialog = dialog;
        this.uri = uri;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        AttachmentUriCoroutine coroutine = new AttachmentUriCoroutine(dialog, uri, continuation);
        coroutine.scope = value;
        return coroutine;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        AttachmentUriCoroutine coroutine = (AttachmentUriCoroutine) create((CoroutineScope) value, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            kotlin.ResultKt.throwOnFailure(result);
            CoroutineScope coroutineScope = (CoroutineScope) scope;
            ContentResolver contentResolver = dialog.requireContext().getContentResolver();
            // openInputStream may throw, for example FileNotFoundException when the Uri can't be
            // opened. That exception goes to the catch below rather than to showError.
            InputStream stream = contentResolver.openInputStream(uri);
            if (stream == null) {
                dialog.getViewModel().showError();
                return Unit.INSTANCE;
            }
            CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
            // Without a stream the error shows; else the child gets the stream, and this coroutine
            // returns without waiting for the upload.
            BuildersKt.launch(coroutineScope, Dispatchers.getMain(), CoroutineStart.DEFAULT, (scope, continuation) -> { new FileAttachmentUploader(dialog, stream, uri).upload(); return Unit.INSTANCE; });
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
