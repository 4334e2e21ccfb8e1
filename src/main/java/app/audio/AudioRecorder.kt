/*
 * Captures microphone audio into an in-memory buffer on a background coroutine, then writes that
 * buffer behind a 44-byte WAV header. A start opens the AudioRecord and launches the read loop.
 * stopRecording clears the shared flag, waits for the loop to end and write the file, then
 * releases the device. The pcm buffer and the volatile flag are shared between the caller's thread
 * and the loop. record() needs the Context constructor, because the two-argument constructor
 * leaves context null.
 */
package app.audio

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import androidx.core.content.ContextCompat
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Records the microphone as PCM (config: sample rate, channel mask, encoding) and, when stopped,
 * writes it to filePath as a WAV file.
 */
class AudioRecorder(val filePath: String, private val dispatcher: CoroutineDispatcher) {
    val config = AudioRecorderConfig()
    private var context: Context? = null
    private var audioRecord: AudioRecord? = null
    private var job: Job? = null
    /**
     * Holds every byte read since the last start. It is reset on each start, so a second run
     * overwrites the same file with only its own audio.
     */
    private val pcm = ByteArrayOutputStream()

    /**
     * The caller writes this in stopRecording and the loop reads it on the dispatcher's thread;
     * volatile makes the stop visible to the loop.
     */
    @Volatile
    private var recording = false

    /** A recorder for a new file Recording_<time>.wav in the app's external files folder. */
    constructor(context: Context) : this(
        context.getExternalFilesDir("/")?.absolutePath + "/" +
            "Recording_" + SimpleDateFormat("yyyy_MM_dd_HH_mm_ss", Locale.getDefault()).format(Date()) + ".wav",
        Dispatchers.IO
    ) {
        this.context = context
    }

    /** Starts recording on the recorder's own scope; false when it can't start. */
    fun record(): Boolean = startRecording(CoroutineScope(dispatcher), context!!)

    /** Starts recording; false without the microphone permission or when the device refuses. */
    fun startRecording(scope: CoroutineScope, context: Context): Boolean {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            return false
        }
        // getMinBufferSize returns a negative error code for a rate, mask or encoding the device
        // can't record, so any value up to zero refuses the start.
        val bufferSize = AudioRecord.getMinBufferSize(config.sampleRate, config.channels, config.audioEncoding)
        if (bufferSize <= 0) return false
        val record = AudioRecord(MediaRecorder.AudioSource.MIC, config.sampleRate, config.channels, config.audioEncoding, bufferSize)
        // A bad configuration can leave the record uninitialized instead of throwing, and its
        // native resources still need releasing.
        if (record.state != AudioRecord.STATE_INITIALIZED) {
            record.release()
            return false
        }
        audioRecord = record
        pcm.reset()
        record.startRecording()
        recording = true
        job = scope.launch(dispatcher) {
            val buffer = ByteArray(bufferSize)
            while (isActive && recording) {
                val read = record.read(buffer, 0, buffer.size)
                // A negative count is an error code, so only positive reads are appended.
                if (read > 0) pcm.write(buffer, 0, read)
            }
            writeFile(this@AudioRecorder)
        }
        return true
    }

    /** Stops the microphone and returns once the WAV file is written. */
    fun stopRecording() {
        recording = false
        val running = job ?: return
        // This blocks the caller until the loop has ended and the file is written. The device is
        // stopped afterwards, so read is never called on a released record.
        runBlocking { running.join() }
        job = null
        audioRecord?.stop()
        audioRecord?.release()
        audioRecord = null
    }

    /**
     * For example, 44100 Hz mono 16-bit gives a byte rate of 88200 and a block align of 2. The
     * RIFF size, 36 plus the data size, is the file length less 8. Any mask other than stereo
     * counts as mono, and any encoding other than 8-bit counts as 16-bit.
     */
    private fun wavHeader(dataSize: Int): ByteArray {
        val channelCount = if (config.channels == AudioFormat.CHANNEL_IN_STEREO) 2 else 1
        val bitsPerSample = if (config.audioEncoding == AudioFormat.ENCODING_PCM_8BIT) 8 else 16
        val byteRate = config.sampleRate * channelCount * bitsPerSample / 8
        return ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN)
            .put("RIFF".toByteArray()).putInt(36 + dataSize).put("WAVE".toByteArray())
            .put("fmt ".toByteArray()).putInt(16).putShort(1).putShort(channelCount.toShort())
            .putInt(config.sampleRate).putInt(byteRate).putShort((channelCount * bitsPerSample / 8).toShort())
            .putShort(bitsPerSample.toShort())
            .put("data".toByteArray()).putInt(dataSize)
            .array()
    }

    companion object {
        /** Writes the recorded PCM behind a WAV header to the recorder's file. */
        @JvmStatic
        suspend fun writeFile(recorder: AudioRecorder) {
            val bytes = recorder.pcm.toByteArray()
            withContext(recorder.dispatcher) {
                // The stream replaces any earlier file at this path, and use closes it even if a
                // write throws.
                FileOutputStream(File(recorder.filePath)).use { output ->
                    output.write(recorder.wavHeader(bytes.size))
                    output.write(bytes)
                }
            }
        }
    }
}
