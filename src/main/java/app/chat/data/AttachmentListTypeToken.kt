package app.chat.data

import com.google.gson.reflect.TypeToken

/**
 * Class to maintain type information for Gson deserialization.
 */
class AttachmentListTypeToken : TypeToken<List<AttachmentEntity>>()
