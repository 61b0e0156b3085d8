/*
 * Badge layer placed top-right with 10dp right and 40dp top margins; it is shown when a player
 * event with code 2004 arrives and the bound player view reports isVipLocked. A click forwards
 * onStop to the player view's listener.
 */
package app.player.layer

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.player.layer2.AbstractPlayerLayer
import com.telvario.lib_player.R
import app.display.DensityHelper
import event.PlayerEvent
import event.PlayerEvents

class VipLayer : AbstractPlayerLayer() {

    override fun createView(parent: ViewGroup): View {
        // attachToRoot false returns the view without a parent, which LayerManager.attachLayer
        // requires before adding it.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.vip_layer, parent, false)
        view.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
            Gravity.TOP or Gravity.RIGHT
        ).apply {
            rightMargin = DensityHelper.helper.dpToPx(parent.context, 10f)
            topMargin = DensityHelper.helper.dpToPx(parent.context, 40f)
        }
        view.setOnClickListener { onVipClick(it) }
        return view
    }

    override fun createListener(): PlayerEvents.EventListener {
        return object : PlayerEvents.EventListener {
            override fun onEvent(event: PlayerEvent) {
                // This listener only ever shows the layer; other codes, or no bound player view,
                // leave it as it is.
                if (event.code == 2004) {
                    val pv = playerView
                    if (pv != null && pv.isVipLocked()) {
                        showView()
                    }
                }
            }
        }
    }

    private fun onVipClick(v: View) {
        // The ?. chain turns the click into a no-op when no player view or listener is set.
        playerView?.getPlayerViewListener()?.onStop()
    }
}
