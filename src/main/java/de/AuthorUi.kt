package de

/** Who posted a stream item, as its row shows them. */
data class AuthorUi(val name: String, val avatarUrl: String)
