/*
 * School name and logo address shown with the feed.
 */
package app.school.feed

data class Meta(
    val schoolName: String,
    val logoUrl: String
)
