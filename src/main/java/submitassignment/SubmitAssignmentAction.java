package submitassignment;

import com.branelor.app.submit_assignment.ViewAssignmentFragment_GeneratedInjector;

/** ViewAssignmentFragment's injector (ViewAssignmentFragment_GeneratedInjector) under the name the fragment component (FeatureComponentImpl) implements. */
public interface SubmitAssignmentAction extends ViewAssignmentFragment_GeneratedInjector {
}
