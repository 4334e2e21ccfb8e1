package documents;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/** DocumentsBottomSheetDialog's injector in the fragment component (FeatureComponentImpl); Hilt_DocumentsBottomSheetDialog injects its fields itself. */
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface DocumentsBottomSheetDialogGeneratedInjector {
}
