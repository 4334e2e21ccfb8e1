package com.branelor.app.main.activity

/** Where the start stands: signing in and the consent screens MainActivity shows in turn. */
enum class CoroutineUtils {
    LOADING,
    CONSENT_TERMS,
    CONSENT_PRIVACY,
    CONSENT_TRACKING,
    PATH_PRIVACY,
    NOT_AUTHENTICATED,
    AUTHENTICATED,
    DETERMINING_STREAM,
    HANDLED,
}
