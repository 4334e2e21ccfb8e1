/*
 * Bundles several small adapters into one class. Its integer kind, fixed by the constructors,
 * decides which loader createModelLoader builds. The other overrides cast an untyped adapter
 * argument to AssetFileDescriptor or InputStream and hand it to media or stream APIs. The
 * companion object holds stateless helpers that build an interceptor chain, format a track
 * endpoint URL, create a file handler and turn JSON strings into NetworkInfo and UserInfo values.
 * Among these methods, only createModelLoader reads kind.
 */
package app.network

import android.content.Context
import android.content.res.AssetFileDescriptor
import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import app.storage.FileHandlerImpl
import app.support.AppHelper
import arrays.ArrayUtils
import buffers.ArrayView
import buffers.BufferPool
import chaining.ChainContext
import chains.LegacyInterceptorChain
import chains.ModernInterceptorChain
import com.google.gson.JsonParseException
import decoding.BytesResource
import decoding.ModelLoaderFactory
import files.FileHandler
import gif.GifDrawable
import gifdecoder.GifHeader
import interception.Interceptor
import interception.InterceptorChain
import json.ChatEvent
import logging.InternalLogger
import media.MediaSourceLoader
import models.NetworkInfo
import models.UserInfo
import opening.FileOpener
import options.Options
import parsing.ConnectivityParser
import resources.Resource
import tracking.TrackType
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.nio.Buffer
import java.util.Locale

class NetworkModule :
    ModelProvider,
    ModelDecoder,
    ModelLoaderFactory,
    MediaSourceLoader,
    com.bumptech.glide.manager.n_2,
    com.bumptech.glide.manager.l_2,
    FileOpener {

    /**
     * Selects the loader that createModelLoader builds: 2 and 1 pick Uri-based loaders, and every
     * other value picks the UrlModel one. The field is public and mutable, so a change after
     * construction takes effect on the next call.
     */
    @JvmField
    var kind = 0

    constructor(kind: Int) {
        this.kind = kind
    }

    // Kinds outside 14..29 fall back to 13; the second argument is not used.
    constructor(kind: Int, flag: Int) {
        this.kind = if (kind !in 14..29) {
            13
        } else {
            kind
        }
    }

    /**
     * Defaults to 4, which createModelLoader treats like any kind other than 1 or 2.
     */
    constructor() {
        kind = 4
    }

    /**
     * Reports InputStream as the data type, the same type open hands back as a FileInputStream.
     */
    override fun getDataClass(): Class<*> {
        return InputStream::class.java
    }

    override fun c(
        glide: com.bumptech.glide.b_2,
        lifecycle: com.bumptech.glide.manager.g_2,
        treeNode: com.bumptech.glide.manager.n_2,
        context: Context,
    ): com.bumptech.glide.o_2 {
        return com.bumptech.glide.o_2(glide, lifecycle, treeNode, context)
    }

    /**
     * Returns a new empty list on every call, so callers never share one instance.
     */
    override fun create(): Any {
        return ArrayList<Any?>()
    }

    override fun open(file: File): Any {
        return FileInputStream(file)
    }

    companion object {
        @JvmStatic
        fun createInterceptors(
            auth: NetworkModule,
            interceptors: Array<Interceptor>,
            terminal: AppHelper,
        ): InterceptorChain {
            // One fresh Interceptor is placed after the caller's interceptors, last in the array
            // given to ChainContext. With an empty input array, the chain holds only that one.
            val newInterceptors = interceptors + arrayOf(Interceptor())
            val context = ChainContext(newInterceptors, terminal)
            // API level 29 and above gets ModernInterceptorChain, and older devices get
            // LegacyInterceptorChain; both wrap the same context.
            return if (Build.VERSION.SDK_INT >= 29) {
                ModernInterceptorChain(context)
            } else {
                LegacyInterceptorChain(context)
            }
        }

        @JvmStatic
        fun buildTrackUrl(endpoint: String, trackType: TrackType): String {
            // Locale.US keeps the formatting independent of the device locale. For endpoint "base"
            // and a kind that prints as "logs", the result is "base/api/v2/logs". No slash is
            // trimmed, so an endpoint ending in "/" yields a double slash.
            return String.format(Locale.US, "%s/api/v2/%s", endpoint, trackType.kind)
        }

        @JvmStatic
        fun createFileWriter(internalLogger: InternalLogger): FileHandler = FileHandlerImpl(internalLogger)

        @JvmStatic
        fun parseNetworkInfo(jsonString: String): NetworkInfo {
            return try {
                val jsonObject = ChatEvent.parseString(jsonString).asJsonObject
                // connectivity is required: if the key is absent, get returns null and this call
                // throws NullPointerException, which the catch below turns into
                // JsonParseException.
                val connectivity = jsonObject.get("connectivity").asString
                val networkInfo = ConnectivityParser.parseConnectivity(connectivity)
                var carrierName: String? = null
                var carrierId: Long? = null
                var upKbps: Long? = null
                var downKbps: Long? = null
                var signalStrength: Long? = null
                var cellularTechnology: String? = null

                // The remaining fields are optional: a missing key leaves the value null instead
                // of failing.
                jsonObject.get("carrier_name")?.let {
                    carrierName = it.asString
                }

                jsonObject.get("carrier_id")?.let {
                    carrierId = it.asLong
                }

                jsonObject.get("up_kbps")?.let {
                    upKbps = it.asLong
                }

                jsonObject.get("down_kbps")?.let {
                    downKbps = it.asLong
                }

                jsonObject.get("strength")?.let {
                    signalStrength = it.asLong
                }

                jsonObject.get("cellular_technology")?.let {
                    cellularTechnology = it.asString
                }

                NetworkInfo(networkInfo, carrierName, carrierId, upKbps, downKbps, signalStrength, cellularTechnology)
            } catch (e: IllegalStateException) {
                throw JsonParseException("Unable to parse json into type NetworkInfo", e)
            } catch (e: NumberFormatException) {
                throw JsonParseException("Unable to parse json into type NetworkInfo", e)
            } catch (e: NullPointerException) {
                throw JsonParseException("Unable to parse json into type NetworkInfo", e)
            }
        }

        @JvmStatic
        fun parseUserInfo(jsonString: String): UserInfo {
            return try {
                val jsonObject = ChatEvent.parseString(jsonString).asJsonObject
                var email: String? = null
                var name: String? = null
                var id: String? = null

                // id, name and email are optional and stay null when their keys are absent.
                jsonObject.get("id")?.let { id = it.asString }
                jsonObject.get("name")?.let { name = it.asString }
                jsonObject.get("email")?.let { email = it.asString }

                // LinkedHashMap keeps the JSON key order. Every key not in UserInfo.excludedKeys
                // is copied with its raw element value, so id, name and email also land here
                // unless that list names them.
                val fields: MutableMap<String, Any?> = LinkedHashMap()
                for (entry in jsonObject.entrySet()) {
                    if (!ArrayUtils.contains(entry.key, UserInfo.excludedKeys)) {
                        fields[entry.key] = entry.value
                    }
                }
                UserInfo(id, name, email, fields)
            } catch (e: IllegalStateException) {
                throw JsonParseException("Unable to parse json into type UserInfo", e)
            } catch (e: NumberFormatException) {
                throw JsonParseException("Unable to parse json into type UserInfo", e)
            } catch (e: NullPointerException) {
                throw JsonParseException("Unable to parse json into type UserInfo", e)
            }
        }
    }

    override fun createModelLoader(converterFactory: DateViewHolder): ModelLoader {
        // Kind 2 gives a Uri-to-InputStream loader with 0, and kind 1 a Uri-to-AssetFileDescriptor
        // loader with 0. Any other kind, including the default 4 and the 13..29 range from the
        // two-argument constructor, gives a UrlModel-to-InputStream loader with 1.
        return when (kind) {
            2 -> {
                DateTimeViewHolder(
                    converterFactory.buildLoader(Uri::class.java, InputStream::class.java),
                    0,
                )
            }

            1 -> {
                DateTimeViewHolder(
                    converterFactory.buildLoader(Uri::class.java, AssetFileDescriptor::class.java),
                    0,
                )
            }

            else -> {
                DateTimeViewHolder(
                    converterFactory.buildLoader(UrlModel::class.java, InputStream::class.java),
                    1,
                )
            }
        }
    }

    /**
     * The adapter must be an AssetFileDescriptor, or the cast throws ClassCastException. Passing
     * the start offset and length limits reading to the descriptor's region, which matters when
     * several assets share one underlying file.
     */
    override fun loadMetadataSource(context: MediaMetadataRetriever, adapter: Any) {
        (adapter as AssetFileDescriptor).let {
            val fileDescriptor = it.fileDescriptor
            val startOffset = it.startOffset
            val length = it.length
            context.setDataSource(fileDescriptor, startOffset, length)
        }
    }

    /**
     * A non-InputStream adapter throws ClassCastException before anything is closed.
     */
    override fun closeStream(adapter: Any) {
        (adapter as InputStream).close()
    }

    /**
     * Same region-limited setup as loadMetadataSource, applied to a MediaExtractor.
     */
    override fun setExtractorSource(context: MediaExtractor, adapter: Any) {
        (adapter as AssetFileDescriptor).let {
            val fileDescriptor = it.fileDescriptor
            val startOffset = it.startOffset
            val length = it.length
            context.setDataSource(fileDescriptor, startOffset, length)
        }
    }

    /**
     * Produces bytes from the GIF decoder's header data. data must hold a GifDrawable whose
     * frameData is a GifHeader; otherwise a cast fails.
     */
    override fun convertToBytes(data: Resource<*>, options: Options): Resource<*> {
        val drawable = data.get() as GifDrawable
        val buffer = (drawable.state.decoder.frameData as GifHeader).data
            .asReadOnlyBuffer()
        // Reads the shared buffer reference; the value itself is not used.
        val obj = BufferPool.cache
        // The backing array is reused through ArrayView only when the buffer is writable and
        // array-backed.
        val buffer2 = if (buffer.isReadOnly || !buffer.hasArray()) {
            null
        } else {
            ArrayView(buffer.array(), buffer.arrayOffset(), buffer.limit())
        }
        // The array is returned directly only if the view starts at offset 0 and spans the whole
        // array; otherwise the bytes are copied. For example, a limit of 1024 yields a new
        // 1024-byte array filled from position 0.
        val buffer3 = if (buffer2 == null || buffer2.offset != 0 || buffer2.length != (buffer2.array as ByteArray).size) {
            val buffer4 = buffer.asReadOnlyBuffer()
            val byteArray = ByteArray(buffer4.limit())
            (buffer4 as Buffer).position(0)
            buffer4.get(byteArray)
            byteArray
        } else {
            buffer.array()
        }
        return BytesResource(buffer3)
    }
}
