package attachments;

import com.branelor.attachments.AttachmentsBottomSheetDialog_GeneratedInjector;

/** AttachmentsBottomSheetDialog's injector (AttachmentsBottomSheetDialog_GeneratedInjector) under the name the fragment component (FeatureComponentImpl) implements. */
public interface AttachmentUploadListener extends AttachmentsBottomSheetDialog_GeneratedInjector {
}
