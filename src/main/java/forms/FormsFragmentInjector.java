package forms;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/** FormsFragment's injector in the fragment component (FeatureComponentImpl); Hilt_FormsFragment injects its fields itself. */
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface FormsFragmentInjector {
}
