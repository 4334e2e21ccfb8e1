package common

/**
 * What the DI graph hands the staff member sheet (`detailsHelper`, set by its Hilt base from
 * `detailSheetDependencyProvider`); the sheet reads no member of it.
 */
interface DetailSheetDependency
