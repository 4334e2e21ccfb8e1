package com.branelor.auth.consent

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** The tracking consent sheet MainActivity opens at CONSENT_TRACKING. */
class TrackingConsentBottomSheet : BottomSheetDialogFragment()
