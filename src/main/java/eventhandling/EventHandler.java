package eventhandling;

import app.livefeed.LiveFeedFragmentComponent;

/** LiveFeedFragment's injector (LiveFeedFragmentComponent) under the name the fragment component (FeatureComponentImpl) implements. */
public interface EventHandler extends LiveFeedFragmentComponent {
}
