package forms2;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/** ESignatureDisclosureAgreementFragment's injector in the fragment component (FeatureComponentImpl); Hilt_ESignatureDisclosureAgreementFragment injects its fields itself. */
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface ESignatureDisclosureAgreementFragmentInjector {
}
