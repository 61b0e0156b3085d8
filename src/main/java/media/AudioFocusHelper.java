package media;

import android.content.Context;
import android.media.AudioManager;

/**
 * Takes the audio focus for a short sound (a voice comment) and gives it back when it ends.
 */
public class AudioFocusHelper {

    private final AudioManager audioManager;
    private final AudioManager.OnAudioFocusChangeListener listener;

    public AudioFocusHelper(Context context, AudioManager.OnAudioFocusChangeListener listener) {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        this.listener = listener;
    }

    /** True when the focus was granted. */
    public boolean request() {
        return audioManager.requestAudioFocus(listener, AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN_TRANSIENT) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }

    public void abandon() {
        audioManager.abandonAudioFocus(listener);
    }
}
