package xd

import streamsremote.PostsApi

/**
 * Holds only the API and the mapper; callers use api directly.
 */
class PostsRepository(val api : PostsApi, val mapper: StreamListMapper) {
}
