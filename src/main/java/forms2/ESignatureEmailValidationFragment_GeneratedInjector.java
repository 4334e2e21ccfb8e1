package forms2;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/** ESignatureEmailValidationFragment's injector in the fragment component (FeatureComponentImpl); Hilt_ESignatureEmailValidationFragment injects nothing. */
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface ESignatureEmailValidationFragment_GeneratedInjector {
}
