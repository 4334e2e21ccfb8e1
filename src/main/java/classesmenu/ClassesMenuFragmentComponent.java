package classesmenu;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/** ClassesMenuFragment's injector in the fragment component (FeatureComponentImpl); Hilt_ClassesMenuFragment injects its fields itself. */
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface ClassesMenuFragmentComponent {
}
