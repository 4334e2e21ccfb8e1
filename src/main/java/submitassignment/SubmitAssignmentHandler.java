package submitassignment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/** SubmitAssignmentFragment's injector in the fragment component (FeatureComponentImpl); Hilt_SubmitAssignmentFragment injects no fields. */
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface SubmitAssignmentHandler {
}
