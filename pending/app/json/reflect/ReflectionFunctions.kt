/*
 * Wraps about thirty small conversions behind one `(Any?) -> Any?` type, chosen by an integer
 * mode. The conversions cover name cleanup, file checks, JSON size records, event and reference
 * tests, and type lookups. `invoke` casts the argument to the type its mode expects, so a null or
 * wrongly typed argument fails at that cast. The instances hold nothing but the mode, so the
 * companion's shared constants can be reused from any caller.
 */
package app.json.reflect

import android.view.MotionEvent
import chat.ChatEvent
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import events.TrackedEvent
import hp.b_2
import hp.u1_2
import hp.v1_2
import hp.y_2
import java.io.File
import java.lang.ref.WeakReference
import java.lang.reflect.Method
import java.util.concurrent.ConcurrentHashMap
import np.g1_2
import np.x_2
import nq.r_2
import qp.a1_2
import rm.f_2
import storage.EventMeta
import tp.c_2

/**
 * Returns the name unchanged only when its first character is an ASCII lowercase letter. For
 * example, "abc" gives "abc", while "Abc", "1abc" and "" give null.
 */
private val startsWithLowerCaseLetter: (String) -> String? = { name ->
    val first = name.firstOrNull()
    if (first != null && first in 'a'..'z') name else null
}

/**
 * Turns every character outside a–z, 0–9 and `_ : . / -` into an underscore, uppercase letters
 * included. For example, "My File" becomes "_y__ile".
 */
private val sanitizeResourceName: (String) -> String = { name ->
    name.replace(Regex("[^a-z0-9_:./-]"), "_")
}

/**
 * Removes at most one trailing colon, so "a::" becomes "a:" and "a" stays as it is.
 */
private val stripTrailingColon: (String) -> String = { name ->
    if (name.endsWith(':')) name.substring(0, name.lastIndex) else name
}

/**
 * Keeps the first 200 UTF-16 characters: a 250-character name comes back 200 long, and shorter
 * names come back unchanged.
 */
private val truncateTo200: (String) -> String = { name ->
    if (name.length > 200) name.substring(0, 200) else name
}

private val classNameOf: (Class<*>) -> String = { clazz -> c_2.b(clazz) }

private val returnTypeName: (Method) -> String = { method ->
    c_2.b(method.returnType)
}

/**
 * The class argument is ignored, and each call returns a new, empty map.
 */
private val newConcurrentHashMap: (Class<*>) -> ConcurrentHashMap<Any, Any> = {
    ConcurrentHashMap()
}

/**
 * This and the next lambda differ only in the boolean passed as the third argument, true here and
 * false there.
 */
private val nullableClassType = { clazz: Class<*> ->
    f_2.x(b_2.a(clazz), emptyList(), true, emptyList())
}

private val nonNullableClassType = { clazz: Class<*> ->
    f_2.x(b_2.a(clazz), emptyList(), false, emptyList())
}

private val reflectedClassWrapper = { clazz: Class<*> ->
    y_2(clazz)
}

private val reflectedPackageWrapper = { clazz: Class<*> ->
    hp.r0_2(clazz)
}

/**
 * Records only the byte count, never the bytes themselves. A 5-byte array encodes to the UTF-8
 * text {"ev_size":5}.
 */
private val encodeSizeJson: (ByteArray) -> ByteArray = { src ->
    val data = JsonObject()
    data.addProperty("ev_size", src.size)
    data.toString().toByteArray(Charsets.UTF_8)
}

/**
 * Reads back the "ev_size" value written by `encodeSizeJson` into an `EventMeta`.
 */
private val decodeSizeJson: (ByteArray) -> EventMeta = { src ->
    try {
        val charset = Charsets.UTF_8
        val payload = String(src, charset)
        EventMeta(ChatEvent.parse(payload).asJsonObject.z("ev_size").d())
    } catch (e: IllegalStateException) {
        // Each of the four failure kinds is rethrown as a `JsonParseException` wrapping the cause,
        // so callers only need to catch one type.
        throw JsonParseException(e)
    } catch (e: ClassCastException) {
        throw JsonParseException(e)
    } catch (e: NumberFormatException) {
        throw JsonParseException(e)
    } catch (e: NullPointerException) {
        throw JsonParseException(e)
    }
}

/**
 * Accepts every event, whatever its content.
 */
private val alwaysTrue: (TrackedEvent) -> Boolean = { true }

/**
 * True once the referent has been collected or cleared.
 */
private val isReferenceCleared: (WeakReference<*>) -> Boolean = { it.get() == null }

/**
 * `obtain` copies the event into a new instance, which the caller then owns separately from the
 * original.
 */
private fun cloneMotionEvent(event: MotionEvent): MotionEvent = MotionEvent.obtain(event)

/**
 * Joins the two computed strings with " | ".
 */
private val descriptorString: (x_2) -> String = { descriptor ->
    "${r_2.c.D(descriptor)} | ${v1_2.c(descriptor).a()}"
}

/**
 * The cast to `a1_2` throws `ClassCastException` for any `g1_2` that is not an `a1_2`. The next
 * lambda has the same body.
 */
private val typeNameOfParameter: (g1_2) -> CharSequence = { parameter ->
    u1_2.d((parameter as a1_2).b())
}

private val typeNameOfBinding: (g1_2) -> CharSequence = { binding ->
    u1_2.d((binding as a1_2).b())
}

private val descriptorInfo: (np.r0_2) -> String = { descriptor ->
    "${r_2.c.D(descriptor)} | ${v1_2.b(descriptor).a()}"
}

private val defaultClassName: (Class<*>) -> String = { clazz -> c_2.b(clazz) }

/**
 * Thin wrappers over `java.io.File`. `delete` and `mkdirs` report failure as false rather than
 * throwing.
 */
private val deleteFile: (File) -> Boolean = { it.delete() }
private val fileExists: (File) -> Boolean = { it.exists() }
private val isDirectory: (File) -> Boolean = { it.isDirectory }
private val isFile: (File) -> Boolean = { it.isFile }
private val canRead: (File) -> Boolean = { it.canRead() }
private val canWrite: (File) -> Boolean = { it.canWrite() }
private val fileLength: (File) -> Long = { it.length() }
/**
 * Null when the file is not a directory or the listing fails.
 */
private val listFiles: (File) -> Array<out File>? = { it.listFiles() }
/**
 * False when the directory already exists or cannot be created.
 */
private val mkdirs: (File) -> Boolean = { it.mkdirs() }

// One function object per mode; the mode selects which of the functions above is applied
class ReflectionFunctions(private val mode: Int) : (Any?) -> Any? {
    /**
     * Mode 29, and any mode outside 0–28, reaches the `else` branch and is read as a class-name
     * request.
     */
    override fun invoke(any: Any?): Any? = when (mode) {
        0 -> startsWithLowerCaseLetter(any as String)
        1 -> sanitizeResourceName(any as String)
        2 -> stripTrailingColon(any as String)
        3 -> truncateTo200(any as String)
        4 -> canRead(any as File)
        5 -> canWrite(any as File)
        6 -> deleteFile(any as File)
        7 -> fileExists(any as File)
        8 -> isDirectory(any as File)
        9 -> isFile(any as File)
        10 -> fileLength(any as File)
        11 -> listFiles(any as File)
        12 -> mkdirs(any as File)
        13 -> encodeSizeJson(any as ByteArray)
        14 -> decodeSizeJson(any as ByteArray)
        15 -> alwaysTrue(any as TrackedEvent)
        16 -> isReferenceCleared(any as WeakReference<*>)
        17 -> cloneMotionEvent(any as MotionEvent)
        18 -> nonNullableClassType(any as Class<*>)
        19 -> newConcurrentHashMap(any as Class<*>)
        20 -> nullableClassType(any as Class<*>)
        21 -> reflectedClassWrapper(any as Class<*>)
        22 -> reflectedPackageWrapper(any as Class<*>)
        23 -> returnTypeName(any as Method)
        24 -> classNameOf(any as Class<*>)
        25 -> descriptorString(any as x_2)
        26 -> descriptorInfo(any as np.r0_2)
        27 -> typeNameOfParameter(any as g1_2)
        28 -> typeNameOfBinding(any as g1_2)
        else -> defaultClassName(any as Class<*>)
    }

    companion object {
        @JvmField val STARTS_WITH_LOWER_CASE_LETTER = ReflectionFunctions(0)
        @JvmField val SANITIZE_RESOURCE_NAME = ReflectionFunctions(1)
        @JvmField val STRIP_TRAILING_COLON = ReflectionFunctions(2)
        @JvmField val TRUNCATE_TO_200 = ReflectionFunctions(3)
        @JvmField val CAN_READ = ReflectionFunctions(4)
        @JvmField val CAN_WRITE = ReflectionFunctions(5)
        @JvmField val DELETE_FILE = ReflectionFunctions(6)
        @JvmField val FILE_EXISTS = ReflectionFunctions(7)
        @JvmField val IS_DIRECTORY = ReflectionFunctions(8)
        @JvmField val IS_FILE = ReflectionFunctions(9)
        @JvmField val FILE_LENGTH = ReflectionFunctions(10)
        @JvmField val LIST_FILES = ReflectionFunctions(11)
        @JvmField val MKDIRS = ReflectionFunctions(12)
        @JvmField val ENCODE_SIZE_JSON = ReflectionFunctions(13)
        @JvmField val DECODE_SIZE_JSON = ReflectionFunctions(14)
        @JvmField val ALWAYS_TRUE = ReflectionFunctions(15)
        @JvmField val IS_REFERENCE_CLEARED = ReflectionFunctions(16)
        @JvmField val CLONE_MOTION_EVENT = ReflectionFunctions(17)
        @JvmField val NON_NULLABLE_CLASS_TYPE = ReflectionFunctions(18)
        @JvmField val NEW_CONCURRENT_HASH_MAP = ReflectionFunctions(19)
        @JvmField val NULLABLE_CLASS_TYPE = ReflectionFunctions(20)
        @JvmField val REFLECTED_CLASS_WRAPPER = ReflectionFunctions(21)
        @JvmField val REFLECTED_PACKAGE_WRAPPER = ReflectionFunctions(22)
        @JvmField val RETURN_TYPE_NAME = ReflectionFunctions(23)
        @JvmField val CLASS_NAME_OF = ReflectionFunctions(24)
        @JvmField val DESCRIPTOR_STRING = ReflectionFunctions(25)
        @JvmField val DESCRIPTOR_INFO = ReflectionFunctions(26)
        @JvmField val TYPE_NAME_OF_PARAMETER = ReflectionFunctions(27)
        @JvmField val TYPE_NAME_OF_BINDING = ReflectionFunctions(28)
        /**
         * Has no explicit branch and is served by the `else` branch of `invoke`.
         */
        @JvmField val DEFAULT_CLASS_NAME = ReflectionFunctions(29)
    }
}
