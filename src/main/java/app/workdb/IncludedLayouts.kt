package app.workdb

/**
 * What the languages loader is made with beside its context; the loader reads its list from the
 * app's assets and calls nothing on it.
 */
class IncludedLayouts
