package app.reflect.functions

import app.reflect.names.FqName

/** Kinds of function class: the package each lives in and the prefix its names start with. */
enum class PackageEnum(val packageFqName: FqName, val prefix: String) {
    Function(FqName("kotlin"), "Function"),
    SuspendFunction(FqName("kotlin.coroutines"), "SuspendFunction"),
    KFunction(FqName("kotlin.reflect"), "KFunction"),
    KSuspendFunction(FqName("kotlin.reflect"), "KSuspendFunction")
}
