package toolbar;

import valsalin.ValsaLinFragmentComponent;

/** ValsaLinFragment's injector (ValsaLinFragmentComponent) under the name the fragment component (FeatureComponentImpl) implements. */
public interface ToolbarHandler extends ValsaLinFragmentComponent {
}
