package app.codec.values

/**
 * A decoded value of one kind (string, number, boolean, list, map); each kind compares by its
 * own [value].
 */
abstract class Value(@JvmField val value: Any?)
