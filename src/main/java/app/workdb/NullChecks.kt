package app.workdb

import dagger.internal.Preconditions

/** Dagger's check on a value a provides method gave, under the name the DI calls it by. */
object NullChecks {
    @JvmStatic
    fun checkProvided(value: Any?) {
        Preconditions.checkNotNullFromProvides(value)
    }
}
