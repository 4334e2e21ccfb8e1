package submitassignment;

import com.branelor.app.submit_assignment.PreviewGoogleClassroomFragment_GeneratedInjector;

/** PreviewGoogleClassroomFragment's injector (PreviewGoogleClassroomFragment_GeneratedInjector) under the name the fragment component (FeatureComponentImpl) implements. */
public interface SubmitAssignmentCallback extends PreviewGoogleClassroomFragment_GeneratedInjector {
}
