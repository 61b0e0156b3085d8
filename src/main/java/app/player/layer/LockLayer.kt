/*
 * Lock button layer: a 32dp icon at the left edge that flips the shared lock flag in LayerManager
 * and hides or shows related layers to match. The icon's selected state is set from the manager's
 * flag after each toggle. It reaches other layers only through layerManager.findLayer, so its
 * actions do nothing until a manager is attached.
 */
package app.player.layer

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.res.ResourcesCompat
import app.player.layer2.AbstractPlayerLayer
import com.telvario.lib_player.R
import app.display.DensityHelper
import event.PlayerEvents

class LockLayer : AbstractPlayerLayer() {

    private var lockIcon: ImageView? = null

    override fun createView(parent: ViewGroup): View? {
        val img = ImageView(parent.context)
        // Kept so toggleLock can update the icon's selected state.
        lockIcon = img
        img.layoutParams = FrameLayout.LayoutParams(
            DensityHelper.helper.dpToPx(parent.context, 32f),
            DensityHelper.helper.dpToPx(parent.context, 32f),
            Gravity.LEFT or Gravity.CENTER_VERTICAL
        ).apply { leftMargin = DensityHelper.helper.dpToPx(parent.context, 50f) }
        img.scaleType = ImageView.ScaleType.CENTER_INSIDE
        img.setImageDrawable(ResourcesCompat.getDrawable(parent.resources, R.drawable.selector_lock_icon, null))
        img.setOnClickListener { onLockClick(it) }
        return img
    }

    /**
     * No player events are handled; this layer reacts only to clicks.
     */
    override fun createListener(): PlayerEvents.EventListener? = null

    private fun onLockClick(v: View) {
        toggleLock()
    }

    fun toggleLock() {
        // Without a manager the click is ignored.
        val manager = layerManager ?: return
        // Toggle lock state
        val newLocked = !manager.isLocked()
        manager.setLocked(newLocked)
        // Each toggle restarts the auto-hide timer, so layers shown on unlock are hidden again
        // once the delay passes.
        manager.scheduleAutoHide()
        // Read back from the manager so the icon and the branch below follow the stored value.
        lockIcon?.isSelected = manager.isLocked()

        if (manager.isLocked()) {
            // Hide fullscreen button
            val fullscreen = manager.findLayer(FullscreenLayer::class.java)
            fullscreen?.hideView()
            hideOtherLayers()
        } else {
            // Show fullscreen button
            val fullscreen = manager.findLayer(FullscreenLayer::class.java)
            fullscreen?.showView()
            showOtherLayers()
        }
    }

    /**
     * This layer itself is not hidden here, only the title bar and fullscreen control layers.
     */
    fun hideOtherLayers() {
        val manager = layerManager ?: return
        val titleBar = manager.findLayer(TitleBarLayer::class.java)
        titleBar?.hideView()
        val fullscreenControl = manager.findLayer(FullscreenControlLayer::class.java)
        fullscreenControl?.hideView()
    }

    /**
     * Counterpart of hideOtherLayers for unlocking; layers that are not registered are skipped.
     */
    fun showOtherLayers() {
        val manager = layerManager ?: return
        val titleBar = manager.findLayer(TitleBarLayer::class.java)
        titleBar?.showView()
        val fullscreenControl = manager.findLayer(FullscreenControlLayer::class.java)
        fullscreenControl?.showView()
    }
}
