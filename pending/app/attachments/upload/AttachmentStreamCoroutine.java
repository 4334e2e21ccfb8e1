package app.attachments.upload;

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
 * Like the URI variant, but launches a link upload that also carries the file name.
 */
public final class AttachmentStreamCoroutine extends SuspendLambda implements Function2 {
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
        // Kept so the upload is launched in the caller's scope and cancelled with it.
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
            com.bumptech.glide.e_2.M0(result);
            CoroutineScope coroutineScope = (CoroutineScope) scope;
            // The resolver may return null; the uploader receives that value as is.
            InputStream stream = dialog.b0().getContentResolver().openInputStream(uri);
            kotlinx.coroutines.scheduling.d_2 defaultDispatcher = Dispatchers.DEFAULT;
            // Fire and forget: returns Unit before the upload finishes.
            CoroutineBuilders.launch(coroutineScope, kotlinx.coroutines.internal.n_2.a, 0, new LinkAttachmentUploader(dialog, stream, fileName, uri, null), 2);
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            // Rethrows the original throwable without wrapping it.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
