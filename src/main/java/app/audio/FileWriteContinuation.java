/*
 * Keeps the locals of AudioRecorder.writeFile across suspension: the recorder, the byte array, the
 * target file, the open output stream and an int. On resumption it stores the result, sets the top
 * bit of state and calls writeFile again with itself.
 */
package app.audio;

import java.io.File;
import java.io.FileOutputStream;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FileWriteContinuation extends ContinuationImpl {

    public final AudioRecorder recorder;
    public AudioRecorder currentRecorder;

    public byte[] bytes;

    public File file;
    public FileOutputStream output;
    public int savedInt;
    public Object result;
    public int state;

    public FileWriteContinuation(AudioRecorder recorder, Continuation continuation) {
        super(continuation);
        this.recorder = recorder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return AudioRecorder.writeFile(this.recorder, this);
    }
}
