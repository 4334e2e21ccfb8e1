package staffdetails;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/** StaffDetailBottomSheet's injector in the fragment component (FeatureComponentImpl); Hilt_StaffDetailBottomSheet injects its fields itself. */
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface StaffDetailBottomSheetComponent {
}
