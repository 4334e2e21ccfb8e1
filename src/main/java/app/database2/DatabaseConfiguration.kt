/*
 * Carries context, optional name, open-helper callback, and read-only and logging flags for a
 * database.
 */
package app.database2

import android.content.Context
import androidx.sqlite.db.SupportSQLiteOpenHelper.Callback as DatabaseCallback

class DatabaseConfiguration(
    val context: Context,
    val name: String?,
    val callback: DatabaseCallback,
    val readOnly: Boolean,
    val logging: Boolean
)
