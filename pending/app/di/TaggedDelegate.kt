package app.di

import android.os.ParcelFileDescriptor
import java.io.File
import java.io.InputStream
import java.io.OutputStream
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import nr.i0_2
import nr.y_2
import app.network.d0_2
import app.network.z_2
import analytics.AnalyticsTracker
import analytics.AnalyticsTrackerImpl
import api.ApiService
import bindings.DraftStateBindingImpl
import bindings.EditStateBindingImpl
import bindings.EntryStateBindingImpl
import bindings.FieldStateBindingImpl
import bindings.InputStateBindingImpl
import bindings.SecondaryInputBindingImpl
import bindings.ViewStateBindingImpl
import chatmodels.SentMessageParams
import download.DownloadListener
import downloadtask.DownloadToDescriptorTask
import messaging.MessagesThreadBindingImpl
import app.submit_assignment.databinding.SubmitAssignmentBindingImpl
import textbinding.TextEntryBindingImpl
import we.q_2
import we.w_2

// One class serving several roles; `kind` selects the role and how `target` is used.
class TaggedDelegate :
    androidx.databinding.g_2, nf.a_2, af.d_2, z_2, ue.c_2,
    com.bumptech.glide.manager.n_2, dagger.hilt.android.internal.managers.ComponentSupplier {

    @JvmField
    val kind: Int

    @JvmField
    val target: Any?

    constructor(kind: Int, target: Any?) {
        this.kind = kind
        this.target = target
    }

    // Copies the text of the bound input view back into the bound model.
    fun syncTrimmedText() {
        // The kind chooses which binding class target is cast to; a kind that does not match its
        // target fails with ClassCastException.
        when (kind) {
            2 -> {
                val t = target as SubmitAssignmentBindingImpl
                val text = com.bumptech.glide.c_2.u(t.inputField)
                val textInput = t.viewModel
                // A null view model or input field means the text is dropped without error.
                if (textInput != null) {
                    val editText = textInput.inputText
                    if (editText != null) editText.k(text)
                }
            }
            5 -> {
                val t = target as MessagesThreadBindingImpl
                val text = com.bumptech.glide.c_2.u(t.inputField)
                val textInput = t.viewModel
                if (textInput != null) {
                    val editText = textInput.inputText
                    if (editText != null) editText.k(text)
                }
            }
            6 -> {
                val t = target as TextEntryBindingImpl
                val text = com.bumptech.glide.c_2.u(t.inputField)
                (target as TextEntryBindingImpl).text = text
                // The dirty flag is set under the binding's lock before the property-change notice
                // and the refresh, which then see the new state.
                synchronized(target) { (target as TextEntryBindingImpl).dirtyFlags = (target as TextEntryBindingImpl).dirtyFlags or 8L }
                (target as TextEntryBindingImpl).g(37)
                (target as TextEntryBindingImpl).G()
            }
            7 -> markDirtyAndRefresh()
            8 -> {
                val t = target as InputStateBindingImpl
                val text = com.bumptech.glide.c_2.u(t.inputField)
                t.state?.primaryText = text
            }
            9 -> {
                val t = target as SecondaryInputBindingImpl
                val text = com.bumptech.glide.c_2.u(t.inputField)
                t.state?.secondaryText = text
            }
            10 -> {
                val t = target as EditStateBindingImpl
                val text = com.bumptech.glide.c_2.u(t.inputField)
                t.state?.text = text
            }
            11 -> {
                val t = target as EntryStateBindingImpl
                val text = com.bumptech.glide.c_2.u(t.inputField)
                t.state?.text = text
            }
            12 -> {
                val t = target as DraftStateBindingImpl
                val text = com.bumptech.glide.c_2.u(t.inputField)
                t.state?.text = text
            }
            else -> {
                val t = target as FieldStateBindingImpl
                val text = com.bumptech.glide.c_2.u(t.inputField)
                t.state?.text = text
            }
        }
    }

    private fun markDirtyAndRefresh() {
        // Sets dirty bit 2 under the binding's lock before asking it to refresh.
        synchronized(target as ViewStateBindingImpl) { (target as ViewStateBindingImpl).dirtyFlags = (target as ViewStateBindingImpl).dirtyFlags or 2L }
        (target as ViewStateBindingImpl).G()
    }

    override fun get(): Any {
        val vl = dagger.hilt.android.internal.modules.ApplicationContextModule(target as android.content.Context)
        val d = core.CoreModule()
        val e = core.CoreModule()
        val f = core.CoreBindingsModule()
        val g = filters.FilterItemFactory()
        val h = data.DataModule()
        val i = storage.StorageModule()
        val j = filters.FilterItemFactory()
        val k = resources.ResourceHelper()
        val l = core.CoreModule()
        val m = core.CoreBindingsModule()
        val n = options.DocumentOptionsMapper()
        val o = feature.FeatureModule()
        val p = filters.FilterItemFactory()
        val q = app.classinfo.mapper.ClassInfoMapper(0)
        val r = app.classinfo.mapper.ClassInfoMapper(0)
        val s = data.DataModule()
        val t = data.DataModule()
        return SingletonComponentImpl(d, vl, e, f, g, h, i, j, k, l, m, n, o, p, q, r, s, t)
    }

    override fun e(): Any {
        return when (kind) {
            16 -> {
                val t = target as d0.c_2
                we.m_2(t.F as oj.h_2, t.G as m0.e_2)
            }
            17 -> {
                val t = target as q_2
                we.v_2(
                    t.a as ze.d_2, t.b as ze.d_2,
                    t.c as ze.d_2, t.d as ze.d_2,
                    t.e as w_2, t.f as we.y_2, t.g as m0.e_2
                )
            }
            else -> {
                // SHA-256 is required on every Java platform, so a missing algorithm is rethrown
                // unchecked rather than handled.
                try {
                    ye.j_2(MessageDigest.getInstance("SHA-256"))
                } catch (e: NoSuchAlgorithmException) {
                    throw RuntimeException(e)
                }
            }
        }
    }

    override fun d(loaderFactory: d0_2): af.y_2 {
        return when (kind) {
            23 -> af.f_2(1, target as TaggedDelegate)
            else -> bf.a_2(target as TaggedDelegate)
        }
    }

    fun writeToDescriptor(url: String, descriptor: ParcelFileDescriptor?, listener: DownloadListener) {
        // Passes this delegate to the download task along with the descriptor, listener and url.
        vs.d_2.z(target as y_2, i0_2.b, 0,
            DownloadToDescriptorTask(descriptor, listener, url, this, null), 2)
    }

    override fun toString(): String {
        return when (kind) {
            27 -> {
                // Fragment kinds 27 and 28 add the fragment to the default text; every other kind
                // uses the default alone.
                super.toString() + "{fragment=" +
                        (target as com.bumptech.glide.manager.RequestManagerFragment) + "}"
            }
            28 -> {
                super.toString() + "{fragment=" +
                        (target as com.bumptech.glide.manager.SupportRequestManagerFragment) + "}"
            }
            else -> super.toString()
        }
    }

    constructor(api: ApiService) : this(14, api)
    constructor(analytics: AnalyticsTracker) : this(3, analytics)

    // The argument is not used; the shared telemetry instance is taken instead.
    constructor(ignored: Any?) : this(29, ig.b_2.a)

    companion object {
        @JvmStatic
        fun dataUrlToStream(dataUrl: String): java.io.ByteArrayInputStream {
            // Each malformed input throws IllegalArgumentException instead of returning an empty
            // stream.
            if (!dataUrl.startsWith("data:image")) {
                throw IllegalArgumentException("Not a valid image data URL.")
            }
            val commaIndex = dataUrl.indexOf(',')
            if (commaIndex == -1) {
                throw IllegalArgumentException("Missing comma in data URL.")
            }
            // Only the header before the first comma is checked, so "data:image/png;base64,AAAA"
            // passes and its payload is "AAAA".
            if (!dataUrl.substring(0, commaIndex).endsWith(";base64")) {
                throw IllegalArgumentException("Not a base64 image data URL.")
            }
            return java.io.ByteArrayInputStream(
                android.util.Base64.decode(dataUrl.substring(commaIndex + 1), android.util.Base64.DEFAULT)
            )
        }
    }

    constructor(kind: Int) {
        this.kind = kind
        target = when (kind) {
            // kind 23 wraps a kind-22 delegate that points back to this instance; d() with kind 23
            // passes that inner delegate on.
            23 -> TaggedDelegate(22, this)
            // kind 26 holds a fresh kind-24 delegate built by the no-argument constructor.
            26 -> TaggedDelegate()
            else -> com.bumptech.glide.e_2.g(rm.f_2.a())
        }
    }

    constructor() {
        // The no-argument constructor always produces kind 24, with a target built around this
        // instance.
        kind = 24
        target = ye.f_2(this)
    }

    fun trackSentMessage(sentMessageParams: SentMessageParams) {
        val analytics = target as AnalyticsTracker
        val map = mapOf(
            "ClassId" to sentMessageParams.classId,
            "ProductSection" to sentMessageParams.productSection,
            "ThreadId" to sentMessageParams.threadId,
            "MessageType" to sentMessageParams.messageType
        )
        (analytics as AnalyticsTrackerImpl).logEvent("SendChatMessage", map)
    }

    // Copies the stream into the file through a buffer borrowed from the array pool.
    override fun l(source: Any, file: File, options: ue.m_2): Boolean {
        var fos: OutputStream? = null
        val ins = source as InputStream
        val cache = target as xe.h_2
        // A 64 KiB buffer: a 200,000-byte stream is written in four chunks, three of 65,536 bytes
        // and one of 3,392.
        val data = cache.d(65536, ByteArray::class.java) as ByteArray
        try {
            fos = java.io.FileOutputStream(file)
            var len: Int
            // read returns -1 only at end of stream, so a zero-length read keeps looping and an
            // empty source yields an empty file and true.
            while (ins.read(data).also { len = it } != -1) {
                fos.write(data, 0, len)
            }
            // The stream is closed inside the try so a failed close reports false; fos is then
            // nulled so finally does not close it twice.
            fos.close()
            fos = null
            return true
        } catch (e: java.io.IOException) {
            if (android.util.Log.isLoggable("StreamEncoder", android.util.Log.DEBUG)) {
                android.util.Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e)
            }
            return false
        } finally {
            fos?.let { try { it.close() } catch (e: java.io.IOException) {} }
            // The buffer goes back to the pool on every path, including failure, so borrowed
            // arrays are never lost.
            cache.h(data)
        }
    }
}
