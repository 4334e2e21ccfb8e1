/*
 * Value object for recorder settings that defaults to a 16000 sample rate, channels 16 and
 * encoding 2; only sampleRate can change after construction.
 */
package app.audio;

import app.chat.send.ChatUtilsKt;

import text.StringFormatter;

public final class AudioRecorderConfig {
    public final int audioEncoding;
    public int sampleRate;
    public final int channels;

    public AudioRecorderConfig() {
        this.sampleRate = 16000;
        this.channels = 16;
        this.audioEncoding = 2;
    }

    public String toString() {
        return ChatUtilsKt.appendIntAndString(
                StringFormatter.newBuilder("AudioRecorderConfig(sampleRate=", this.sampleRate, ", channels=")
                        .append(this.channels)
                        .append(", audioEncoding="),
                this.audioEncoding, ")");
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AudioRecorderConfig)) {
            return false;
        }
        AudioRecorderConfig audioRecorderConfig = (AudioRecorderConfig) obj;
        // Equality compares all three fields, so two configs that differ only in sampleRate are
        // unequal.
        if (this.sampleRate != audioRecorderConfig.sampleRate) {
            return false;
        }
        if (this.channels != audioRecorderConfig.channels) {
            return false;
        }
        return this.audioEncoding == audioRecorderConfig.audioEncoding;
    }

    public int hashCode() {
        // Uses the usual 31-multiplier hash. For the defaults it gives (16000*31+16)*31+2 =
        // 15376498. Because sampleRate is mutable, changing it alters the hash of a config already
        // stored in a hash set or map.
        return (((this.sampleRate * 31) + this.channels) * 31) + this.audioEncoding;
    }
}
