/*
 * Reads and changes the music stream volume through one AudioManager kept in the object. Each
 * method of VolumeActions first fills that cache from the given context when it is empty and then
 * uses it, so the first caller's context supplies the manager for all later calls. The cache is
 * set but never cleared.
 */
package app.display

import android.content.Context
import android.media.AudioManager

object  AudioVolume{
    class VolumeActions{
        fun getVolume(context: Context):Int{
            if(getAudioManager() == null) {
                setAudioManager(context.getSystemService(Context.AUDIO_SERVICE) as AudioManager)
            }
            // Falls back to 0 when no manager is cached.
            return getAudioManager()?.getStreamVolume(AudioManager.STREAM_MUSIC) ?: 0
        }

        fun getMaxVolume(context: Context) : Int{
            if(getAudioManager() == null) {
                setAudioManager(context.getSystemService(Context.AUDIO_SERVICE) as AudioManager)
            }
            return getAudioManager()?.getStreamMaxVolume(AudioManager.STREAM_MUSIC) ?: 0
        }

        /**
         * down set to true lowers the volume by one step, and false raises it by one step.
         */
        fun adjustVolume(context: Context , down:Boolean){
            if(getAudioManager() == null) {
                setAudioManager(context.getSystemService(Context.AUDIO_SERVICE) as AudioManager)
            }
            val direction = if(down) AudioManager.ADJUST_LOWER else AudioManager.ADJUST_RAISE
            // Same flag for both directions: the step is made without a sound or vibration
            val flags: Int = AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE
            getAudioManager()?.adjustStreamVolume(AudioManager.STREAM_MUSIC , direction , flags)
        }

        /**
         * volume is passed on unchanged, with no clamping to the range from getMaxVolume.
         */
        fun setVolume(context: Context , volume: Int){
            if(getAudioManager() == null){
                setAudioManager(context.getSystemService(Context.AUDIO_SERVICE) as AudioManager)
            }
            getAudioManager()?.setStreamVolume(AudioManager.STREAM_MUSIC , volume , AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE)
        }
    }

    val actions = VolumeActions()
    /**
     * Shared by every VolumeActions call, since it lives in the object and not in the nested
     * class.
     */
    private var cachedAudioManager : AudioManager? = null

    private fun getAudioManager() : AudioManager?{
        return cachedAudioManager
    }

    private fun setAudioManager(audioManager: AudioManager?){
        cachedAudioManager = audioManager
    }
}
