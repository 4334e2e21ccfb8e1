package app.behavior.notes;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/** StudentNotesFragment's injector in the fragment component (FeatureComponentImpl); Hilt_StudentNotesFragment injects its fields itself. */
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface StudentNotesFragmentComponent {
}
