package forms2;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/** FormV2DetailsFragment's injector in the fragment component (FeatureComponentImpl); Hilt_FormV2DetailsFragment injects its fields itself. */
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface FormV2DetailsFragmentInjector {
}
