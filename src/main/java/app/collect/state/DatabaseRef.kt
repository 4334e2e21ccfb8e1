package app.collect.state

/**
 * The DAO a paging source of Room's generated code was created by; the source reaches the DAO's
 * relation loaders and converters through it.
 */
class DatabaseRef(@JvmField val value: Any)
