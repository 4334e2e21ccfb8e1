package app.documents.search

/** The result of listing or searching a directory: [DirectorySuccess] with its contents, or [DirectoryFailure]. */
abstract class DirectoryResult

/** The listing or search did not succeed. */
object DirectoryFailure : DirectoryResult()
