package app.codec.values

/**
 * The value is stored as given and may be null.
 */
class MimeTypeInfo(@JvmField val value: String?) {

    // The MIME type is always left empty.
    @JvmField
    val mimeType: String = ""
}
