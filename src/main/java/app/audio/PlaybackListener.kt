package app.audio

import android.widget.SeekBar
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData

/**
 * What a PlayerAdapter reports while it plays: the length of the loaded audio, the position as it
 * moves, and the end of playback. The seek bar follows both; onComplete runs at the end.
 * An attachment row passes the lifecycle owner it is shown under; the recorder sheet passes the
 * LiveData that holds its timer text, which gets the position as m:ss.
 */
open class PlaybackListener(
    val seekBar: SeekBar,
    val lifecycleOwner: LifecycleOwner?,
    private val onComplete: () -> Unit
) {
    private var timer: MutableLiveData<Any?>? = null

    constructor(mySeekBar: SeekBar, myTimer: MutableLiveData<Any?>, onComplete: () -> Unit) :
        this(mySeekBar, null, onComplete) {
        timer = myTimer
    }

    open fun onDuration(duration: Int) {
        seekBar.max = duration
    }

    /** Called on the player's progress thread; SeekBar and postValue may be used from there. */
    open fun onProgress(position: Int) {
        seekBar.progress = position
        timer?.postValue(String.format("%d:%02d", position / 60000, position % 60000 / 1000))
    }

    open fun onPlaybackComplete() {
        seekBar.progress = 0
        onComplete()
    }
}
