/*
 * Starts an attachment upload from a picked Uri. It opens the Uri's input stream through the
 * fragment's content resolver and, when a stream comes back, launches
 * MessagesThreadUploadFileSuspend with the fragment, stream and Uri on the main dispatcher, in the
 * scope it was invoked with.
 */
package app.chat.thread;

import android.net.Uri;
import java.io.InputStream;

import com.branelor.chat.ui.MessagesThreadFragment;

import kotlinx.coroutines.BuildersKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.internal.MainDispatcherLoader;
import kotlinx.coroutines.CoroutineStart;

public final class SaveAttachmentCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Set by create from invoke's first argument; invokeSuspend reads it as the CoroutineScope for
     * the launch.
     */
    public Object scope;
    public final MessagesThreadFragment fragment;

    public final Uri uri;

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            kotlin.ResultKt.throwOnFailure(result);
            CoroutineScope coroutineScope = (CoroutineScope) this.scope;
            // The stream is opened before the upload is launched, so a missing or unreadable Uri
            // fails here, inside this coroutine; a Uri with no stream shows the error banner. The
            // upload coroutine then owns the stream.
            InputStream stream = this.fragment.requireContext().getContentResolver().openInputStream(this.uri);
            if (stream == null) {
                this.fragment.threadViewModel().showErrorBanner();
                return Unit.INSTANCE;
            }
            // With DEFAULT start, launch returns at once, so this coroutine finishes without
            // waiting for the upload.
            BuildersKt.launch(coroutineScope, MainDispatcherLoader.dispatcher, CoroutineStart.DEFAULT, new MessagesThreadUploadFileSuspend(this.fragment, stream, this.uri));
            return Unit.INSTANCE;
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable throwable) throws T {
        // The cast to T is erased at run time, so it never fails and the original throwable is
        // thrown unchanged.
        throw (T) throwable;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        SaveAttachmentCoroutine lambda =
                (SaveAttachmentCoroutine) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        SaveAttachmentCoroutine lambda = new SaveAttachmentCoroutine(this.fragment, this.uri, completion);
        lambda.scope = value;
        return lambda;
    }

    public SaveAttachmentCoroutine(MessagesThreadFragment fragment, Uri uri, Continuation completion) {
        super(2, completion);
        this.fragment = fragment;
        this.uri = uri;
    }
}
