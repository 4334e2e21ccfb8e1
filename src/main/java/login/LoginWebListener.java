package login;

import com.branelor.auth.login.ui.TermsOfUseFragment_GeneratedInjector;

/** TermsOfUseFragment's injector (TermsOfUseFragment_GeneratedInjector) under the name the fragment component (FeatureComponentImpl) implements. */
public interface LoginWebListener extends TermsOfUseFragment_GeneratedInjector {
}
