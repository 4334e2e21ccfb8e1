package app.reflect.functions

/** A function class parsed from its name: its kind and the number after the prefix. */
data class ClassId(val kind: PackageEnum, val arity: Int)
