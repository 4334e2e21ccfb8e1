package com.branelor.core_ui

import androidx.annotation.Keep
import androidx.annotation.StringRes
import com.branelor.sanardo.R

/**
 * Keep stops shrinking from stripping or renaming this class. The defaults give a not-loading,
 * no-error state with an empty label.
 */
@Keep
data class ViewState(
    val isLoading: Boolean = false,
    @StringRes val label: Int = R.string.empty,
    val isError: Boolean = false
) {
    /** The documents screen's names: its progress shows while loading, with the label as its text. */
    val showProgressBar: Boolean get() = isLoading
    val loadingProgress: Int get() = label

    /** The documents screen's empty text and icon show when its listing failed or came back empty. */
    val showNoData: Boolean get() = isError
    val showEmptyIcon: Boolean get() = isError
}
