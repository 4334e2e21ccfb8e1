/*
 * Groups the school feed's events, feed items, menus and school metadata into one value.
 */
package app.school.feed

import app.assessment.network.Menu
import eventmodels.EventItem

class FeedBundle(
    val listEvents: ArrayList<EventItem>,
    val listCombined: ArrayList<ValsaLin>,
    val listMenus: ArrayList<Menu>,
    val meta: Meta
)
