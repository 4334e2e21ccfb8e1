package app.chat.thread

import java.security.SecureRandom
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

// Shared no-argument provider; the kind selects what invoke() returns.
class DefaultProvider(private val kind: Int) : Lambda<Any?>(0), Function0<Any?> {
    /**
     * Kinds 0, 1 and 3 to 25 return Unit; anything outside 0..28 returns null.
     */
    override fun invoke(): Any? {
        return when (kind) {
            0, 1 -> Unit
            /* Left out: kind 2 (data binding's own class under its minified name; the library keeps its own)
            2 -> androidx.databinding.l_2()
            */
            in 3..25 -> Unit
            // A new SecureRandom on every call, never shared between callers.
            26 -> SecureRandom()
            /* Left out: kind 27 (a library's thread-local random under minified names; the library keeps its own)
            27 -> wg.b_2.f.a.get()
            */
            // Returns the Class object itself, not an instance.
            28 -> Any::class.java
            else -> null
        }
    }
}

/**
 * One shared instance per kind; callers reuse these instead of building new providers.
 */
val defaultProvider0 = DefaultProvider(0)

val defaultProvider1 = DefaultProvider(1)

val defaultProvider2 = DefaultProvider(2)

val defaultProvider4 = DefaultProvider(4)

val defaultProvider5 = DefaultProvider(5)

val defaultProvider6 = DefaultProvider(6)

val defaultProvider7 = DefaultProvider(7)

val defaultProvider8 = DefaultProvider(8)

val defaultProvider9 = DefaultProvider(9)

val defaultProvider11 = DefaultProvider(11)

val defaultProvider12 = DefaultProvider(12)

val defaultProvider14 = DefaultProvider(14)

val defaultProvider15 = DefaultProvider(15)

val defaultProvider16 = DefaultProvider(16)

val defaultProvider17 = DefaultProvider(17)

val defaultProvider18 = DefaultProvider(18)

val defaultProvider19 = DefaultProvider(19)

val defaultProvider20 = DefaultProvider(20)

val defaultProvider21 = DefaultProvider(21)

val defaultProvider22 = DefaultProvider(22)

val defaultProvider23 = DefaultProvider(23)

val defaultProvider25 = DefaultProvider(25)

val defaultProvider26 = DefaultProvider(26)

val defaultProvider27 = DefaultProvider(27)

val defaultProvider28 = DefaultProvider(28)

/**
 * Kind 29 is outside every branch, so this provider always returns null.
 */
val defaultProvider29 = DefaultProvider(29)
