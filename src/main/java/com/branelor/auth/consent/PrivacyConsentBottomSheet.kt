package com.branelor.auth.consent

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** The privacy consent sheet MainActivity opens at CONSENT_PRIVACY. */
class PrivacyConsentBottomSheet : BottomSheetDialogFragment()
