package app.repository

import valsalin.ValsaLinApi

/**
 * The combined feed's data: the API the range fetchers read pages from.
 */
class DataRepository(val api: ValsaLinApi)
