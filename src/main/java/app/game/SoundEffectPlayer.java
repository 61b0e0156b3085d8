/*
 * Plays short sound effects from the two raw resources in soundIds. loadSound(type) loads the
 * resource at index type into the SoundPool, and the load-complete listener plays each sample as
 * soon as loading finishes, so every loadSound call both loads and plays. Playback volume follows
 * the current music stream level.
 */
package app.game;

import android.app.Service;
import android.media.AudioManager;
import android.media.SoundPool;

import com.telvario.base.BaseApplication;
import com.telvario.magic.game.R;

/**
 * 音效播放器
 */

public class SoundEffectPlayer {

    public SoundPool soundPool;
    public Integer[] soundIds = {
            R.raw.newyear_magee_normal, R.raw.newyear_magee_special
    };

    public SoundEffectPlayer() {
        initSoundPool();
    }

    public final void initSoundPool() {
        soundPool = new SoundPool.Builder().build();
        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool sp, int sampleId, int status) {
                //设置音量
                AudioManager mgr = (AudioManager) BaseApplication.Companion.getInstance().getSystemService(Service.AUDIO_SERVICE);
                float streamVolumeCurrent = mgr.getStreamVolume(AudioManager.STREAM_MUSIC);
                float streamVolumeMax = mgr.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                // Both channels get the music stream ratio. For example, a current level of 5 out
                // of 15 gives 0.333. Priority is 1, loop 0 plays once, and rate 1f is normal
                // speed.
                sp.play(sampleId, streamVolumeCurrent / streamVolumeMax, streamVolumeCurrent / streamVolumeMax, 1, 0, 1f);
            }
        });
    }

    public void loadSound(int type) {
        if (soundPool != null) {
            // type indexes soundIds, so only 0 and 1 are in range.
            soundPool.load(BaseApplication.Companion.getInstance(), soundIds[type], 1);
        }
    }

}
