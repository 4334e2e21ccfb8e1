package de

/** The stream's tabs: every post, announcements only, classwork. */
enum class PostFilter {
    ALL_POSTS,
    ANNOUNCEMENTS,
    CLASSWORK
}
