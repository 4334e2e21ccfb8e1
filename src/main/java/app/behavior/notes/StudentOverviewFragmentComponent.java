package app.behavior.notes;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/** StudentOverviewFragment's injector in the fragment component (FeatureComponentImpl); Hilt_StudentOverviewFragment injects its fields itself. */
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface StudentOverviewFragmentComponent {
}
