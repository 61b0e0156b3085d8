package com.telvario.scan;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Vibrator;

/**
 * The scan page's feedback: when the scan stops with a result it beeps and vibrates, each as set.
 * The tone is held while the page is in front (resumeScan) and given back when it leaves (close).
 */
public class ScanHelper {
    private final Activity activity;
    private boolean beepEnabled;
    private boolean vibrateEnabled;
    private ToneGenerator tone;

    public ScanHelper(Activity activity) {
        this.activity = activity;
    }

    public void setBeepEnabled(boolean beepEnabled) {
        this.beepEnabled = beepEnabled;
    }

    public void setVibrateEnabled(boolean vibrateEnabled) {
        this.vibrateEnabled = vibrateEnabled;
    }

    public void resumeScan() {
        if (beepEnabled && tone == null) {
            tone = new ToneGenerator(AudioManager.STREAM_MUSIC, ToneGenerator.MAX_VOLUME);
        }
    }

    public void stopScan() {
        if (beepEnabled && tone != null) {
            tone.startTone(ToneGenerator.TONE_PROP_BEEP, 200);
        }
        if (vibrateEnabled) {
            Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null) {
                vibrator.vibrate(200L);
            }
        }
    }

    public void close() {
        if (tone != null) {
            tone.release();
            tone = null;
        }
    }
}
