package attachments;

import com.branelor.attachments.GoogleDriveLinkBottomSheetDialog_GeneratedInjector;

/** GoogleDriveLinkBottomSheetDialog's injector (GoogleDriveLinkBottomSheetDialog_GeneratedInjector) under the name the fragment component (FeatureComponentImpl) implements. */
public interface AttachmentUploadCallback extends GoogleDriveLinkBottomSheetDialog_GeneratedInjector {
}
