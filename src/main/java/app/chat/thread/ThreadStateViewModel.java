package app.chat.thread;

/**
 * Holds three LiveData holders. Each alias points to the same object as its field.
 */
public final class ThreadStateViewModel extends androidx.lifecycle.ViewModel {

    public final androidx.lifecycle.MutableLiveData primary = new androidx.lifecycle.MutableLiveData();

    public final androidx.lifecycle.MutableLiveData secondary = new androidx.lifecycle.MutableLiveData();

    /**
     * This is the same object as secondary, not a copy, so writes through one are seen through the
     * other.
     */
    public final androidx.lifecycle.MutableLiveData secondaryAlias = secondary;

    public final androidx.lifecycle.MutableLiveData primaryAlias = primary;

    public final androidx.lifecycle.MutableLiveData tertiary = new androidx.lifecycle.MutableLiveData();

    public final androidx.lifecycle.MutableLiveData tertiaryAlias = tertiary;

    /** The recorded file (primary): the recorder sheet hands it to its listener once it is set. */
    public final androidx.lifecycle.LiveData<java.io.File> recordedFile = primaryAlias;

    /** Set when the recording was thrown away with the delete button. */
    public boolean isDeleted;

    /** Whether recording, or playing the recording, is under way (secondary); the sheet's toggles set it. */
    public final androidx.lifecycle.MutableLiveData<Boolean> recordingFlag = secondary;

    /** The same flag, as the toggles read it. */
    public final androidx.lifecycle.LiveData<Boolean> recordingFlagState = secondaryAlias;

    /** Whether the user is dragging the recorder's seek bar (set when a drag starts, cleared when it ends). */
    public final androidx.lifecycle.MutableLiveData<Boolean> audioFragmentSeekBarTouching = new androidx.lifecycle.MutableLiveData<>(false);
}
