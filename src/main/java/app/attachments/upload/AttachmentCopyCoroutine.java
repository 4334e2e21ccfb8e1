/*
 * Coroutine body that passes an already opened attachment stream to the dialog's view model for
 * upload into the pictures path. The dialog, stream, source and file name are fixed at
 * construction. create copies them into a fresh instance for each run, invoke builds that instance
 * and runs it at once, and invokeSuspend does the work in a single pass with no suspension.
 */
package app.attachments.upload;

import com.branelor.attachments.AttachmentsBottomSheetDialog;
import com.branelor.attachments.AttachmentsDialogViewModel;

import app.imageeditor.ui.ImageEdit;

import app.ui.AppUtils;

import java.io.InputStream;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class AttachmentCopyCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AttachmentsBottomSheetDialog dialog;
    public final ImageEdit attachmentSource;
    public final String fileName;
    public final InputStream stream;

    public AttachmentCopyCoroutine(AttachmentsBottomSheetDialog dialog, InputStream stream, ImageEdit attachmentSource, String fileName, Continuation continuation) {
        super(2, continuation);
        this.dialog = dialog;
        this.stream = stream;
        this.attachmentSource = attachmentSource;
        this.fileName = fileName;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new AttachmentCopyCoroutine(dialog, stream, attachmentSource, fileName, continuation);
    }

    /**
     * The value returned by invokeSuspend is dropped; the caller always gets Unit.
     */
    @Override
    public final Object invoke(Object value, Object continuation) {
        AttachmentCopyCoroutine coroutine = (AttachmentCopyCoroutine) create((CoroutineScope) value, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed resume value is rethrown here, before the dialog or view model is touched.
        kotlin.ResultKt.throwOnFailure(result);
        AttachmentsBottomSheetDialog dialog = this.dialog;
        AttachmentsDialogViewModel viewModel = dialog.getViewModel();
        String path = AppUtils.getPicturesPath(dialog);
        viewModel.uploadAttachment(stream, path, attachmentSource, fileName);
        return Unit.INSTANCE;
    }
}
