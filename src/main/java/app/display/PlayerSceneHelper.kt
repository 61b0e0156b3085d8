/*
 * Moves a PlayerView into the container named by a PlaySceneInfo, then applies its ratio, scene
 * and window settings.
 */
package app.display

import android.app.Activity
import com.telvario.lib_player.player.view.PlayerView
import com.telvario.lib_player.source.PlaySceneInfo

object PlayerSceneHelper {
    class PlayerSceneActions {
        fun applyScene(playerView: PlayerView, playSceneInfo: PlaySceneInfo) {
            // Detaching comes first because addView throws for a view that still has a parent.
            ViewUtils.actions.detachView(playerView)
            playSceneInfo.container.addView(playerView, playSceneInfo.layoutParams)
            playerView.ratio = playSceneInfo.ratio
            playerView.ratioMode = playSceneInfo.ratioMode
            playerView.setPlayScene(playSceneInfo.videoScene)
            applyWindowFlags(playerView, playSceneInfo)
        }

        fun applyWindowFlags(playerView: PlayerView, playSceneInfo: PlaySceneInfo) {
            // The player's context must be an Activity, or this cast throws.
            val activity = playerView.context as Activity
            val decorView = activity.window.decorView
            decorView.systemUiVisibility = playSceneInfo.systemUiVisibility
            // A null windowLp leaves the window attributes unchanged.
            playSceneInfo.windowLp?.let {
                activity.window.attributes = it
            }
        }
    }

    val actions = PlayerSceneActions()
}
