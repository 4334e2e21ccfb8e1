package app.behavior.model

/** The behavior screen's tabs: each one's title and page, in order. */
data class TabsSetup(val fragments: List<TabItem>)
