package submitassignment;

import com.branelor.app.submit_assignment.SubmissionHistoryFragment_GeneratedInjector;

/** SubmissionHistoryFragment's injector (SubmissionHistoryFragment_GeneratedInjector) under the name the fragment component (FeatureComponentImpl) implements. */
public interface SubmitAssignmentListener extends SubmissionHistoryFragment_GeneratedInjector {
}
