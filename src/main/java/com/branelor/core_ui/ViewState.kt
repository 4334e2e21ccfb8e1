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
)
