package app.behavior.model

import app.classwork.TabCallbacks

/** The behavior screen's tabs: each one's title and page, in order. */
data class TabsSetup(val fragments: List<TabCallbacks>)
