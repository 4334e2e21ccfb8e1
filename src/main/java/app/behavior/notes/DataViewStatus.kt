/*
 * A ViewStatus variant that carries a TabsSetup as its payload.
 */
package app.behavior.notes

import app.behavior.model.TabsSetup

class DataViewStatus(val data: TabsSetup) : ViewStatus
