package staff.directory

import app.staff.mapping.StaffMappers

class StaffDirectoryRepository(
    private val api: StaffDirectoryApi,
    private val mapper: StaffMappers
)
