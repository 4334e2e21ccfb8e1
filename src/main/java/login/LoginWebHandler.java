package login;

import com.branelor.auth.login.ui.LoginFragment_GeneratedInjector;

/** LoginFragment's injector (LoginFragment_GeneratedInjector) under the name the fragment component (FeatureComponentImpl) implements. */
public interface LoginWebHandler extends LoginFragment_GeneratedInjector {
}
