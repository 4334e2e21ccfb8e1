package common

import javax.inject.Inject

/**
 * What the DI graph hands the staff member sheet (`detailsHelper`, set by its Hilt base from
 * `detailSheetDependencyProvider`; the home and combined feeds' bases fetch it too); the sheet
 * reads no member of it, so it has none.
 */
class DetailSheetDependency @Inject constructor()
