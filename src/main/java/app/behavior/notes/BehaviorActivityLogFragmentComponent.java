package app.behavior.notes;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/** BehaviorActivityLogFragment's injector in the fragment component (FeatureComponentImpl); Hilt_BehaviorActivityLogFragment injects its fields itself. */
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface BehaviorActivityLogFragmentComponent {
}
