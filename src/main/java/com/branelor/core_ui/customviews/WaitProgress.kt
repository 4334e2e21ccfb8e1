package com.branelor.core_ui.customviews

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

/** The spinner a screen shows while it waits; its binding shows and hides it. */
class WaitProgress @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ProgressBar(context, attrs)
