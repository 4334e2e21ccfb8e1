/*
 * Holds the directory API and the staff mappers, with no members of its own.
 */
package staff.directory

import app.staff.mapping.StaffMappers

class StaffDirectoryRepository(
    val api: StaffDirectoryApi,
    private val mapper: StaffMappers
)
