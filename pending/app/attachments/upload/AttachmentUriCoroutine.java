package app.attachments.upload;

import android.content.ContentResolver;
import android.net.Uri;

import com.branelor.attachments.AttachmentsBottomSheetDialog;

import java.io.InputStream;

import async.CoroutineScope;
import async.Dispatchers;

import builders.CoroutineBuilders;

import continuations.SuspendLambda;

import coroutines.Continuation;

import functions.Function2;

import lang.Unit;

/**
 * Opens the URI's content stream, then launches a child coroutine that uploads it as a file
 * attachment.
 */
public final class AttachmentUriCoroutine extends SuspendLambda implements Function2 {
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
        // The scope is kept because the body launches its child in it.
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
            com.bumptech.glide.e_2.M0(result);
            CoroutineScope coroutineScope = (CoroutineScope) scope;
            // Needs the dialog's context; opening the stream can throw, and that error is rethrown
            // from the body unchanged.
            ContentResolver contentResolver = dialog.b0().getContentResolver();
            InputStream stream = contentResolver.openInputStream(uri);
            kotlinx.coroutines.scheduling.d_2 defaultDispatcher = Dispatchers.DEFAULT;
            // The child gets the stream, or null if the resolver returned none; this coroutine
            // returns without waiting for the upload.
            CoroutineBuilders.launch(coroutineScope, kotlinx.coroutines.internal.n_2.a, 0, new FileAttachmentUploader(dialog, stream, uri, null), 2);
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            // Exceptions, checked ones included, propagate as they are and are not wrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
