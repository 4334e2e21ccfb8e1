package formsdata

import app.util2.NotificationFilter
import app.workdb.FormRepository

/** The forms v2 repository with the mapper of its rows, as the singleton component provides them (binding 69). */
class FormsManager(val repository: FormRepository, val mapper: NotificationFilter)
