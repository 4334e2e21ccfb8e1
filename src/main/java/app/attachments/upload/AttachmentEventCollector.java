/*
 * Reacts to each upload state that a flow emits for a single attachment. Success appends the
 * attachment to the view model's pending list, selects it, refreshes the selection from that list
 * and reports the upload; an error shows the error; any other state turns loading on. The view
 * model, attachment and index are fixed at construction. Every emission goes through
 * handleUploadEvent, which never suspends and returns Unit.
 */
package app.attachments.upload;

import com.branelor.attachments.AttachmentsDialogViewModel;
import com.branelor.attachments.provider.domain.Attachment;

import java.util.ArrayList;

import app.core.ErrorResource;
import app.core.Resource2;
import app.core.SuccessResource;

import kotlin.coroutines.Continuation;

import kotlin.Unit;
import kotlinx.coroutines.flow.FlowCollector;

public final class AttachmentEventCollector implements FlowCollector {
    /**
     * Picks the branch in emit and handleUploadEvent; 0 and any other value lead to the same
     * steps.
     */
    public final int index;
    public final AttachmentsDialogViewModel viewModel;
    public final Attachment attachment;

    public AttachmentEventCollector(AttachmentsDialogViewModel viewModel, Attachment attachment, int index) {
        this.index = index;
        this.viewModel = viewModel;
        this.attachment = attachment;
    }

    // Receives each upload result emitted by the flow.
    @Override
    public final Object emit(Object value, Continuation continuation) {
        int selector = index;
        Unit unit = Unit.INSTANCE;
        if (selector != 0) {
            handleUploadEvent((Resource2) value, continuation);
            return unit;
        } else {
            handleUploadEvent((Resource2) value, continuation);
            return unit;
        }
    }

    /**
     * Success adds the attachment to the pending list, selects it and hands it to the sheet's caller
     * (onAttachmentUploaded: shows success, closes the sheet); error shows an error; any other
     * resource turns loading on.
     */
    public final Object handleUploadEvent(Resource2 result, Continuation continuation) {
        Unit unit = Unit.INSTANCE;
        int selector = index;
        Attachment attachment = this.attachment;
        AttachmentsDialogViewModel model = viewModel;
        if (selector == 0) {
            boolean succeeded = result instanceof SuccessResource;
            if (succeeded) {
                result.getData();
                // If pendingState holds null, nothing is added, yet the attachment is still
                // selected and updateSelectionState receives null.
                ArrayList pending = (ArrayList) model.pendingState.getValue();
                if (pending != null) {
                    pending.add(attachment);
                }
                model.selectionState.setValue(attachment);
                // Reads pendingState again rather than reusing pending, so after the add above it
                // sees the list that now holds the attachment.
                model.updateSelectionState((ArrayList) model.pendingState.getValue());
                model.onAttachmentUploaded(attachment);
            }

            boolean failed = result instanceof ErrorResource;
            if (failed) {
                result.getData();
                AttachmentsDialogViewModel.showError(model);
            }

            // A result that is neither SuccessResource nor ErrorResource posts true to loading;
            // nothing here sets it back to false.
            if (!failed && !succeeded) {
                result.getData();
                model.loading.postValue(Boolean.TRUE);
            }
        } else {
            boolean succeeded = result instanceof SuccessResource;
            if (succeeded) {
                result.getData();
                ArrayList pending = (ArrayList) model.pendingState.getValue();
                if (pending != null) {
                    pending.add(attachment);
                }
                model.selectionState.setValue(attachment);
                model.updateSelectionState((ArrayList) model.pendingState.getValue());
                model.onAttachmentUploaded(attachment);
            }

            boolean failed = result instanceof ErrorResource;
            if (failed) {
                result.getData();
                AttachmentsDialogViewModel.showError(model);
            }

            if (!failed && !succeeded) {
                result.getData();
                model.loading.postValue(Boolean.TRUE);
            }
        }

        return unit;
    }
}
