// Stand-in for androidx.room:room-paging (no registry here serves it), written from its one caller,
// app/chat/dao/MessagePagingSource.kt: offset-keyed pages of a Room query, counted and cut with
// LIMIT/OFFSET around the caller's SQL (its arguments copied, the new values bound as parameters).
package androidx.room.paging.util

import android.database.Cursor
import android.os.CancellationSignal
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import kotlin.math.max

/** Number of rows [sourceQuery] returns. */
fun queryItemCount(sourceQuery: RoomSQLiteQuery, db: RoomDatabase): Int {
    val countQuery = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM ( ${sourceQuery.sql} )", sourceQuery.argCount)
    countQuery.copyArgumentsFrom(sourceQuery)
    val cursor = db.query(countQuery)
    try {
        return if (cursor.moveToFirst()) cursor.getInt(0) else 0
    } finally {
        cursor.close()
        countQuery.release()
    }
}

/**
 * Loads one page: a key is the offset of a page's first row. Append reads loadSize rows from the key,
 * prepend the loadSize rows ending before it, refresh from the key (pulled back so a key past the end
 * still gives the last page). [itemCount] is the count the caller holds for this generation.
 */
fun <Value : Any> queryDatabase(
    params: LoadParams<Int>,
    sourceQuery: RoomSQLiteQuery,
    db: RoomDatabase,
    itemCount: Int,
    cancellationSignal: CancellationSignal?,
    convertRows: (Cursor) -> List<Value>,
): LoadResult<Int, Value> {
    val key = params.key ?: 0
    val offset: Int
    val limit: Int
    when (params) {
        is LoadParams.Prepend -> {
            offset = max(0, key - params.loadSize)
            limit = key - offset
        }
        is LoadParams.Append -> {
            offset = key
            limit = params.loadSize
        }
        else -> {
            offset = if (key >= itemCount) max(0, itemCount - params.loadSize) else key
            limit = params.loadSize
        }
    }
    val argCount = sourceQuery.argCount
    val pageQuery = RoomSQLiteQuery.acquire("SELECT * FROM ( ${sourceQuery.sql} ) LIMIT ? OFFSET ?", argCount + 2)
    pageQuery.copyArgumentsFrom(sourceQuery)
    pageQuery.bindLong(argCount + 1, limit.toLong())
    pageQuery.bindLong(argCount + 2, offset.toLong())
    val cursor = db.query(pageQuery, cancellationSignal)
    val data: List<Value>
    try {
        data = convertRows(cursor)
    } finally {
        cursor.close()
        pageQuery.release()
    }
    val nextOffset = offset + data.size
    return LoadResult.Page(
        data = data,
        prevKey = if (offset <= 0 || data.isEmpty()) null else offset,
        nextKey = if (data.isEmpty() || nextOffset >= itemCount) null else nextOffset,
        itemsBefore = offset,
        itemsAfter = max(0, itemCount - nextOffset),
    )
}
