/*
 * Holds the PagesApi client, exposed to Java callers as a plain field.
 */
package pages

import api.PagesApi

class PagesRepository(
    @JvmField val pagesAPI: PagesApi,
)
