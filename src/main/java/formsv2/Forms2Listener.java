package formsv2;

import forms2.ESignatureEmailValidationFragment_GeneratedInjector;

/** ESignatureEmailValidationFragment's injector (ESignatureEmailValidationFragment_GeneratedInjector) under the name the fragment component (FeatureComponentImpl) implements. */
public interface Forms2Listener extends ESignatureEmailValidationFragment_GeneratedInjector {
}
