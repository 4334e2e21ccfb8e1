package app.codec.values

/** The one [filters.FilterItemFactory], under the package the start's merged callback imports it from. */
typealias FilterItemFactory = filters.FilterItemFactory
