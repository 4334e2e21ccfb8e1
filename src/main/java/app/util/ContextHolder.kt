/*
 * Wraps one Context in a read-only property and adds no behavior.
 */
package app.util

import android.content.Context

class ContextHolder(val context: Context)
