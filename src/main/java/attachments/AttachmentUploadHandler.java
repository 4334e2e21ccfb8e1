package attachments;

import com.branelor.attachments.AttachmentViewerFragment_GeneratedInjector;

/** AttachmentViewerFragment's injector (AttachmentViewerFragment_GeneratedInjector) under the name the fragment component (FeatureComponentImpl) implements. */
public interface AttachmentUploadHandler extends AttachmentViewerFragment_GeneratedInjector {
}
