package app.di

import android.os.ParcelFileDescriptor
import java.io.File
import java.io.InputStream
import java.io.OutputStream
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import analytics.AnalyticsTracker
import analytics.AnalyticsTracker as AnalyticsTrackerImpl
import forms.api.EmailVerificationApi as ApiService
import app.databinding4.PhoneInputBinding as DraftStateBindingImpl
import app.databinding4.TextInputCounterBinding as EditStateBindingImpl
import app.databinding4.SignatureFormBinding as EntryStateBindingImpl
import app.databinding4.AnswerFormBinding as FieldStateBindingImpl
import app.databinding4.DateQuestionBinding as InputStateBindingImpl
import app.databinding4.DateTimeQuestionBinding as SecondaryInputBindingImpl
import app.databinding4.AuthCodeBinding as ViewStateBindingImpl
import chatmodels.SentMessageParams
import app.chat.attachments.ErrorCallback as DownloadListener
import app.chat.attachments.downloadFileContinuation
import app.chat.binding.MessagesThreadBinding2 as MessagesThreadBindingImpl
import app.submit_assignment.databinding.SubmitAssignmentBinding2 as SubmitAssignmentBindingImpl
import android.content.Context
import androidx.databinding.InverseBindingListener
import androidx.databinding.adapters.TextViewBindingAdapter
import app.classinfo.mapper.ClassInfoMapper
import com.bumptech.glide.load.Encoder
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool
import core.CoreBindingsModule
import core.CoreModule
import dagger.hilt.android.internal.managers.ComponentSupplier
import dagger.hilt.android.internal.modules.ApplicationContextModule
import data.DataModule
import feature.FeatureModule
import filters.FilterItemFactory
import options.DocumentOptionsMapper
import resources.ResourceHelper
import storage.StorageModule

// One class serving several roles; `kind` selects the role and how `target` is used.
class TaggedDelegate :
    InverseBindingListener, Encoder<Any>,
    ComponentSupplier {

    @JvmField
    val kind: Int

    @JvmField
    val target: Any?

    constructor(kind: Int, target: Any?) {
        this.kind = kind
        this.target = target
    }

    // Copies the text of the bound input view back into the bound model.
    override fun onChange() {
        // The kind chooses which binding class target is cast to; a kind that does not match its
        // target fails with ClassCastException.
        when (kind) {
            2 -> {
                val t = target as SubmitAssignmentBindingImpl
                val text = TextViewBindingAdapter.getTextString(t.submissionResponseInput)
                val textInput = t.mViewModel
                // A null view model or input field means the text is dropped without error.
                if (textInput != null) {
                    val editText = textInput.mutableDraftText
                    if (editText != null) editText.value = text
                }
            }
            5 -> {
                val t = target as MessagesThreadBindingImpl
                val text = TextViewBindingAdapter.getTextString(t.editText)
                val textInput = t.viewModel
                if (textInput != null) {
                    val editText = textInput.draftText
                    if (editText != null) editText.value = text
                }
            }
            6 -> {
/* Left out (first commit, not compiled; see README)
                val t = target as TextEntryBindingImpl
                val text = com.bumptech.glide.c_2.u(t.inputField)
                (target as TextEntryBindingImpl).text = text
                // The dirty flag is set under the binding's lock before the property-change notice
                // and the refresh, which then see the new state.
                synchronized(target) { (target as TextEntryBindingImpl).dirtyFlags = (target as TextEntryBindingImpl).dirtyFlags or 8L }
                (target as TextEntryBindingImpl).g(37)
                (target as TextEntryBindingImpl).G()
*/
                // Kind 6's binding (textbinding.TextEntryBindingImpl) is not in the tree.
            }
            7 -> markDirtyAndRefresh()
            8 -> {
                val t = target as InputStateBindingImpl
                val text = TextViewBindingAdapter.getTextString(t.dateEditText)
                t.mItem?.date = text
            }
            9 -> {
                val t = target as SecondaryInputBindingImpl
                val text = TextViewBindingAdapter.getTextString(t.timeEditText)
                t.mItem?.time = text
            }
            10 -> {
                val t = target as EditStateBindingImpl
                val text = TextViewBindingAdapter.getTextString(t.dateEditText)
                t.mItem?.text = text
            }
            11 -> {
                val t = target as EntryStateBindingImpl
                val text = TextViewBindingAdapter.getTextString(t.signatureInput)
                t.question?.text = text
            }
            12 -> {
                val t = target as DraftStateBindingImpl
                val text = TextViewBindingAdapter.getTextString(t.phoneInput)
                t.phoneNumber?.text = text
            }
            else -> {
                val t = target as FieldStateBindingImpl
                val text = TextViewBindingAdapter.getTextString(t.answerInput)
                t.state?.text = text
            }
        }
    }

    private fun markDirtyAndRefresh() {
        // Sets dirty bit 2 under the binding's lock before asking it to refresh.
        synchronized(target as ViewStateBindingImpl) { (target as ViewStateBindingImpl).pendingFlags = (target as ViewStateBindingImpl).pendingFlags or 2L }
        (target as ViewStateBindingImpl).executePendingBindings()
    }

    override fun get(): Any {
        val vl = ApplicationContextModule(target as Context)
        val d = CoreModule()
        val e = CoreModule()
        val f = CoreBindingsModule()
        val g = FilterItemFactory()
        val h = DataModule()
        val i = StorageModule()
        val j = FilterItemFactory()
        val k = ResourceHelper()
        val l = CoreModule()
        val m = CoreBindingsModule()
        val n = DocumentOptionsMapper()
        val o = FeatureModule()
        val p = FilterItemFactory()
        val q = ClassInfoMapper(0)
        val r = ClassInfoMapper(0)
        val s = DataModule()
        val t = DataModule()
        return SingletonComponentImpl(d, vl, e, f, g, h, i, j, k, l, m, n, o, p, q, r, s, t)
    }

/* Left out (first commit, not compiled; see README)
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
*/
    // e() (kinds 16, 17 and the SHA-256 digest) was Glide's FactoryPools factories for DecodeJob, EngineJob and SafeKeyGenerator; Glide keeps its own.

    // d() (kinds 22, 23) was Glide's HttpGlideUrlLoader.Factory; Glide keeps its own.

    fun writeToDescriptor(url: String, descriptor: ParcelFileDescriptor?, listener: DownloadListener) {
        // Passes this delegate to the download task along with the descriptor, listener and url.
        (target as CoroutineScope).launch(Dispatchers.IO) {
            downloadFileContinuation(descriptor, listener, url, this@TaggedDelegate) }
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

    // Kind 29 (a constructor over telemetry.TelemetryHolder's shared instance) was the logging SDK's telemetry; the SDK keeps its own.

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
            else -> CoroutineScope(kotlinx.coroutines.SupervisorJob())
        }
    }

    // Kind 24 (the no-argument constructor) was Glide's SafeKeyGenerator digest pool; Glide keeps its own.

    fun trackSentMessage(sentMessageParams: SentMessageParams) {
        val analytics = target as AnalyticsTracker
        val map = mapOf(
            "ClassId" to sentMessageParams.classId,
            "ProductSection" to sentMessageParams.productSection,
            "ThreadId" to sentMessageParams.threadId,
            "MessageType" to sentMessageParams.messageType
        )
        (analytics as AnalyticsTrackerImpl).trackEvent("SendChatMessage", map)
    }

    // Copies the stream into the file through a buffer borrowed from the array pool.
    override fun encode(source: Any, file: File, options: Options): Boolean {
        var fos: OutputStream? = null
        val ins = source as InputStream
        val cache = target as ArrayPool
        // A 64 KiB buffer: a 200,000-byte stream is written in four chunks, three of 65,536 bytes
        // and one of 3,392.
        val data = cache.get(65536, ByteArray::class.java)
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
            cache.put(data)
        }
    }
}
