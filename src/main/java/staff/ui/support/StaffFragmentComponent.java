package staff.ui.support;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/** StaffFragment's injector in the fragment component (FeatureComponentImpl); Hilt_StaffFragment injects its fields itself. */
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface StaffFragmentComponent {
}
