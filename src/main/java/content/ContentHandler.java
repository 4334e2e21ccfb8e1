package content;

import com.branelor.rooms.assessments.graded_view.GradedAssessmentFragment_GeneratedInjector;

/** GradedAssessmentFragment's injector (GradedAssessmentFragment_GeneratedInjector) under the name the fragment component (FeatureComponentImpl) implements. */
public interface ContentHandler extends GradedAssessmentFragment_GeneratedInjector {
}
