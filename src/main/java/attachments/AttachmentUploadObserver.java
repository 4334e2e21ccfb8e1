package attachments;

import com.branelor.attachments.InsertLinkBottomSheetDialog_GeneratedInjector;

/** InsertLinkBottomSheetDialog's injector (InsertLinkBottomSheetDialog_GeneratedInjector) under the name the fragment component (FeatureComponentImpl) implements. */
public interface AttachmentUploadObserver extends InsertLinkBottomSheetDialog_GeneratedInjector {
}
