// Stand-in for ZlwAudioRecorder (com.zlw.main.recorderlib.recorder.listener.RecordSoundSizeListener):
// the loudness of each recorded chunk, in dB (0 for silence).
package com.zlw.main.recorderlib.recorder.listener;

public interface RecordSoundSizeListener {
    void onSoundSize(int soundSize);
}
