package documents;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/** DocumentsFragment's injector in the fragment component (FeatureComponentImpl); Hilt_DocumentsFragment injects its fields itself. */
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface DocumentsFragmentGeneratedInjector {
}
