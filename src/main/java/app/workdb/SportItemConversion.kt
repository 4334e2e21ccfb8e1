package app.workdb

import app.feed.SportItem
import app.home.sections.IdentifiedName

/**
 * A section's filter as a selection dialog's item (its name and id), as the team-sport choice
 * shows the filters (FieldSelectorFunction.SPORT_ITEM_CONVERTER).
 */
fun SportItem.convert(): IdentifiedName = IdentifiedName(name, id)
