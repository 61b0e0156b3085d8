// Stand-in for ZlwAudioRecorder (com.zlw.main.recorderlib.recorder.RecordHelper): records from the
// microphone with android.media.AudioRecord on its own thread, reports state, data chunks and
// loudness, and on stop writes the file (raw PCM, or PCM with a WAV header) and reports it.
package com.zlw.main.recorderlib.recorder;

import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import com.zlw.main.recorderlib.recorder.listener.RecordDataListener;
import com.zlw.main.recorderlib.recorder.listener.RecordResultListener;
import com.zlw.main.recorderlib.recorder.listener.RecordSoundSizeListener;
import com.zlw.main.recorderlib.recorder.listener.RecordStateListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class RecordHelper {

    public enum RecordState {
        IDLE, RECORDING, PAUSE, STOP, FINISH
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile RecordState state = RecordState.IDLE;
    private RecordStateListener stateListener;
    private RecordDataListener dataListener;
    private RecordResultListener resultListener;
    private RecordSoundSizeListener soundSizeListener;

    public RecordState getState() {
        return state;
    }

    public void setRecordStateListener(RecordStateListener listener) {
        this.stateListener = listener;
    }

    public void setRecordDataListener(RecordDataListener listener) {
        this.dataListener = listener;
    }

    public void setRecordResultListener(RecordResultListener listener) {
        this.resultListener = listener;
    }

    public void setRecordSoundSizeListener(RecordSoundSizeListener listener) {
        this.soundSizeListener = listener;
    }

    public void start(String filePath, RecordConfig config) {
        if (state != RecordState.IDLE && state != RecordState.FINISH) {
            return;
        }
        int bufferSize = AudioRecord.getMinBufferSize(config.getSampleRate(), config.getChannelConfig(), config.getEncodingConfig());
        AudioRecord audioRecord;
        try {
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, config.getSampleRate(),
                    config.getChannelConfig(), config.getEncodingConfig(), Math.max(bufferSize, 1024));
            audioRecord.startRecording();
        } catch (RuntimeException e) {
            notifyError("cannot record: " + e.getMessage());
            return;
        }
        setState(RecordState.RECORDING);
        Thread thread = new Thread(() -> record(audioRecord, Math.max(bufferSize, 1024), new File(filePath), config), "RecordHelper");
        thread.start();
    }

    public void pause() {
        if (state == RecordState.RECORDING) {
            setState(RecordState.PAUSE);
        }
    }

    public void resume() {
        if (state == RecordState.PAUSE) {
            setState(RecordState.RECORDING);
        }
    }

    public void stop() {
        if (state == RecordState.RECORDING || state == RecordState.PAUSE) {
            setState(RecordState.STOP);
        }
    }

    private void record(AudioRecord audioRecord, int bufferSize, File file, RecordConfig config) {
        ByteArrayOutputStream pcm = new ByteArrayOutputStream();
        byte[] buffer = new byte[bufferSize];
        try {
            while (state == RecordState.RECORDING || state == RecordState.PAUSE) {
                int read = audioRecord.read(buffer, 0, buffer.length);
                if (read <= 0 || state != RecordState.RECORDING) {
                    continue;
                }
                byte[] chunk = new byte[read];
                System.arraycopy(buffer, 0, chunk, 0, read);
                pcm.write(chunk, 0, read);
                int soundSize = soundSize(chunk);
                mainHandler.post(() -> {
                    if (dataListener != null) {
                        dataListener.onData(chunk);
                    }
                    if (soundSizeListener != null) {
                        soundSizeListener.onSoundSize(soundSize);
                    }
                });
            }
        } finally {
            audioRecord.stop();
            audioRecord.release();
        }
        try {
            writeFile(file, pcm.toByteArray(), config);
        } catch (IOException e) {
            notifyError("cannot write " + file + ": " + e.getMessage());
            return;
        }
        mainHandler.post(() -> {
            if (resultListener != null) {
                resultListener.onResult(file);
            }
        });
        setState(RecordState.FINISH);
    }

    private static void writeFile(File file, byte[] pcm, RecordConfig config) throws IOException {
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            if (config.getFormat() != RecordConfig.RecordFormat.PCM) {
                out.write(wavHeader(pcm.length, config));
            }
            out.write(pcm);
        }
    }

    /** The 44-byte RIFF/WAVE header for this much PCM data. */
    private static byte[] wavHeader(int dataLength, RecordConfig config) {
        int channels = config.getChannelCount();
        int bits = config.getBitsPerSample();
        int byteRate = config.getSampleRate() * channels * bits / 8;
        java.nio.ByteBuffer header = java.nio.ByteBuffer.allocate(44).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        header.put("RIFF".getBytes()).putInt(36 + dataLength).put("WAVE".getBytes());
        header.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) channels)
                .putInt(config.getSampleRate()).putInt(byteRate).putShort((short) (channels * bits / 8)).putShort((short) bits);
        header.put("data".getBytes()).putInt(dataLength);
        return header.array();
    }

    /** Loudness of 16-bit little-endian samples in dB (20·log10 of the mean amplitude). */
    private static int soundSize(byte[] chunk) {
        long sum = 0;
        int samples = chunk.length / 2;
        for (int i = 0; i + 1 < chunk.length; i += 2) {
            sum += Math.abs((short) ((chunk[i] & 0xFF) | (chunk[i + 1] << 8)));
        }
        double mean = samples == 0 ? 0 : (double) sum / samples;
        return mean < 1 ? 0 : (int) (20 * Math.log10(mean));
    }

    private void setState(RecordState newState) {
        state = newState;
        mainHandler.post(() -> {
            if (stateListener != null) {
                stateListener.onStateChange(newState);
            }
        });
    }

    private void notifyError(String error) {
        state = RecordState.IDLE;
        mainHandler.post(() -> {
            if (stateListener != null) {
                stateListener.onError(error);
            }
        });
    }
}
