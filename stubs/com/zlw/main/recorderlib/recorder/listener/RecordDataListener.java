// Stand-in for ZlwAudioRecorder (com.zlw.main.recorderlib.recorder.listener.RecordDataListener):
// each chunk of recorded PCM bytes as it is read.
package com.zlw.main.recorderlib.recorder.listener;

public interface RecordDataListener {
    void onData(byte[] data);
}
