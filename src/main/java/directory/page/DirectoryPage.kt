/*
 * One page of directory entries with its page number and size.
 */
package directory.page

internal data class DirectoryPage(
    internal val pageNo: Int,
    internal val pageSize: Int,
    internal val directory: List<Any>,
)
