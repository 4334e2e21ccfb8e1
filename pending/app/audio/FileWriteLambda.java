/*
 * A two-argument suspend lambda holding a recorder, a byte array and a target file. create copies
 * those three into a fresh instance bound to a new continuation, and invoke builds that copy and
 * runs its body with Unit. The body passes its incoming result to e_2.M0 and returns null.
 */
package app.audio;

import java.io.File;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class FileWriteLambda extends SuspendLambda implements Function2 {

  public final AudioRecorder recorder;
  public final byte[] bytes;
  public final File file;

  @Override
  public final Object invokeSuspend(Object obj) {
    com.bumptech.glide.e_2.M0(obj);
    return null;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    ((FileWriteLambda) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    return null;
  }

  @Override
  public final Continuation create(Object obj, Continuation continuation) {
    return new FileWriteLambda(this.recorder, this.bytes, this.file, continuation);
  }

  public FileWriteLambda(AudioRecorder recorder, byte[] bArr, File file, Continuation continuation) {
    super(2, continuation);
    this.recorder = recorder;
    this.bytes = bArr;
    this.file = file;
  }
}
