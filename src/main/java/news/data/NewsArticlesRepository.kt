/*
 * Holds a public NewsArticlesApi and a private StaffMappers, and declares no members of its own.
 */
package news.data

import app.staff.mapping.StaffMappers

class NewsArticlesRepository(
    val api: NewsArticlesApi,
    private val mapper: StaffMappers
)  {

}
