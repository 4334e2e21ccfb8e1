package assessments;

import com.branelor.rooms.assessments.submit_view.SubmitAssessmentFragment_GeneratedInjector;

/** SubmitAssessmentFragment's injector (SubmitAssessmentFragment_GeneratedInjector) under the name the fragment component (FeatureComponentImpl) implements. */
public interface AssessmentsHandler extends SubmitAssessmentFragment_GeneratedInjector {
}
