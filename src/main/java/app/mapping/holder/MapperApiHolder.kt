/*
 * Bundles a NotificationFilter with a FormsApi so both travel together as one value.
 */
package app.mapping.holder

import app.forms.FormsApi
import app.util2.NotificationFilter

class MapperApiHolder(
    val mapper: NotificationFilter,
    val api: FormsApi
)
