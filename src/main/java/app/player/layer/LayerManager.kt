/*
 * Keeps an ordered list of player layers and a list of control listeners, holds shared player UI
 * state (lock, gesture, control visibility, orientation) and places layer views into one
 * FrameLayout container. Layers are registered with addLayer, which hands each one this manager,
 * and are later looked up by class through findLayer, so callers reach a layer by its type instead
 * of keeping references. attachLayer inserts a layer's view so that the container's child order
 * follows the registration order. A main-looper Handler runs a delayed auto-hide pass over the
 * control layers, and reset clears the shared flags and returns several layers to their starting
 * display.
 */
package app.player.layer

import android.content.Context
import android.content.res.Configuration
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.player.layer2.AbstractPlayerLayer
import com.telvario.lib_player.danmaku.entity.DanmuItem
import com.telvario.lib_player.player.view.PlayerView
import com.telvario.lib_player.source.MediaSource
import app.player.ad.PlayerControlListener
import app.util.ScreenUtils
import java.util.concurrent.CopyOnWriteArrayList

class LayerManager(context: Context) {

    /**
     * The notify methods iterate a snapshot of this copy-on-write list, so a listener added during
     * a callback is not visited in that same pass.
     */
    private val listeners = CopyOnWriteArrayList<PlayerControlListener>()

    /**
     * Registration order here drives both findInsertIndex, which places views by it, and
     * findLayer, which returns the first match of a class.
     */
    private val layers = CopyOnWriteArrayList<AbstractPlayerLayer>()

    private var screenMode = Configuration.ORIENTATION_PORTRAIT
    private var locked = false
    private var controlsVisible = false

    /**
     * Set once in init; setScreenMode swaps them into a (width, height) pair for the new
     * orientation.
     */
    private var shortSide: Int = 0
    private var longSide: Int = 0
    /**
     * Created lazily by scheduleAutoHide, so cancelAutoHide does nothing before the first
     * schedule.
     */
    private var handler: Handler? = null

    private var gestureActive = false

    val container: FrameLayout = FrameLayout(context)
    var playerView: PlayerView? = null
        private set

    init {
        val width = ScreenUtils.getScreenWidth(context)
        val height = ScreenUtils.getScreenHeight(context)
        // A 2340x1080 reading gives shortSide 1080 and longSide 2340, the same as a 1080x2340
        // reading, so the result does not depend on the orientation at construction.
        if (width > height) {
            shortSide = height
            longSide = width
        } else {
            shortSide = width
            longSide = height
        }
    }

    fun scheduleAutoHide() {
        if (handler == null) handler = Handler(Looper.getMainLooper())
        handler?.run {
            // Clearing pending callbacks first makes each call restart the 5000 ms countdown
            // instead of stacking several hide passes.
            removeCallbacksAndMessages(null)
            postDelayed({ autoHideLayers(this@LayerManager) }, 5000L)
        }
    }

    fun cancelAutoHide() { // cancel auto-hide timer
        handler?.removeCallbacksAndMessages(null)
    }

    fun setControlsVisible(visible: Boolean) {
        // Only a real change of value touches the CastLayer, so repeated calls with the same value
        // do nothing.
        if (controlsVisible != visible) {
            controlsVisible = visible
            if (visible) {
                findLayer(CastLayer::class.java)?.showView()
            } else {
                findLayer(CastLayer::class.java)?.hideView()
            }
        }
    }

    fun resetGesture() {
        // Show LimitCover in PlaceholderLayer
        findLayer(PlaceholderLayer::class.java)?.showLimitCover()
    }

    fun setLocked(value: Boolean) {
        if (locked != value) locked = value
    }

    fun isLocked(): Boolean = locked

    fun getControlsVisible(): Boolean = controlsVisible

    fun setGestureActive(value: Boolean) {
        if (gestureActive != value) gestureActive = value
    }

    fun isGestureActive(): Boolean = gestureActive

    fun setScreenMode(mode: Int) { // orientation-based screen mode
        // Listeners are told only on a real change; portrait reports (shortSide, longSide) and
        // every other mode value reports (longSide, shortSide), for example (1080, 2340) versus
        // (2340, 1080).
        if (screenMode != mode) {
            screenMode = mode
            if (mode == Configuration.ORIENTATION_PORTRAIT) {
                listeners.forEach { it.onSizeChanged(shortSide, longSide) }
            } else {
                listeners.forEach { it.onSizeChanged(longSide, shortSide) }
            }
        }
    }

    fun isPortrait(): Boolean = screenMode == Configuration.ORIENTATION_PORTRAIT

    fun clearDanmu() { findLayer(DanmakuLayer::class.java)?.toggleDanmaku() }
    fun addDanmu(item: DanmuItem) { findLayer(DanmakuLayer::class.java)?.addDanmu(item, 1) }
    fun addDanmuList(list: List<DanmuItem>) { findLayer(DanmakuLayer::class.java)?.setDanmuItems(list) }

    /**
     * Duplicates are skipped by equality, so attachLayerManager runs once per layer; the layer's
     * view is not put into container here. Returns this for chaining.
     */
    fun addLayer(layer: AbstractPlayerLayer): LayerManager {
        if (!layers.contains(layer)) {
            layer.attachLayerManager(this)
            layers.add(layer)
        }
        return this
    }

    /**
     * Like addLayer, but also shows the layer; a layer already registered is not shown again.
     */
    fun addLayerAndShow(layer: AbstractPlayerLayer): LayerManager {
        if (!layers.contains(layer)) {
            layer.attachLayerManager(this)
            layers.add(layer)
            layer.showView()
        }
        return this
    }

    fun attachLayer(layer: AbstractPlayerLayer) {
        val view = layer.getViewAs<View>()
        // A view that already has a parent, in this container or elsewhere, is left where it is.
        if (view != null && view.parent == null) {
            // An unregistered layer gives indexOfLayer -1, which makes the search loop empty and
            // the index 0.
            val idx = findInsertIndex(container, indexOfLayer(layer))
            container.addView(view, idx)
        }
    }

    // Inserts after the view of the nearest preceding layer that is already in the group
    fun findInsertIndex(group: ViewGroup, layerIndex: Int): Int {
        // With layers A, B, C where only A's view is child 0, attaching C checks B (-1), then A
        // (0), and returns 1; if no earlier layer's view is found the result is 0, the bottom of
        // the stack.
        var idx = -1
        for (i in layerIndex - 1 downTo 0) {
            val layerView = getLayer(i).getViewAs<View>()
            idx = group.indexOfChild(layerView)
            if (idx >= 0) break
        }
        return if (idx >= 0) idx + 1 else 0
    }

    fun removeLayerView(layer: AbstractPlayerLayer): Boolean {
        val view = layer.getViewAs<View>()
        // Returns false, leaving the container unchanged, when the view is not a direct child of
        // container.
        return if (container.indexOfChild(view) >= 0) {
            container.removeView(view)
            true
        } else false
    }

    fun addListener(listener: PlayerControlListener) {
        // addIfAbsent keeps a listener from receiving each callback twice.
        listeners.addIfAbsent(listener)
    }

    fun bindPlayerView(view: PlayerView?) {
        // Passing null clears the reference and skips registering this manager on a view.
        playerView = view
        view?.setLayerManager(this)
        listeners.forEach { it.detachPlayerView(view) }
    }

    fun detachPlayerView() {
        // The local copy ensures removeLayerManager runs on the view that was bound; playerView is
        // cleared only after the listeners have been called.
        val p = playerView
        p?.removeLayerManager(this)
        listeners.forEach { it.attachPlayerView(playerView) }
        playerView = null
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : AbstractPlayerLayer> findLayer(layerClazz: Class<T>): T? {
        for (layer in layers) {
            if (layerClazz.isInstance(layer)) return layer as T
        }
        return null
    }

    /**
     * Throws for an index outside 0 until the list size.
     */
    fun getLayer(index: Int): AbstractPlayerLayer = layers[index]
    fun indexOfLayer(layer: AbstractPlayerLayer): Int = layers.indexOf(layer)
    fun indexOfLayerView(layer: AbstractPlayerLayer): Int = container.indexOfChild(layer.getViewAs<View>())

    fun notifyPause() { listeners.forEach { it.start() } }
    fun notifySourceChanged(mediaSource: MediaSource) { listeners.forEach { it.setMediaSource(mediaSource) } }
    fun notifyPrepared() { listeners.forEach { it.pause() } }
    fun notifyCoverChanged(iconUrl: String) { listeners.forEach { it.setUrl(iconUrl) } }

    /**
     * Flags are written directly rather than through the setters, so setControlsVisible's
     * CastLayer toggle does not run; screenMode and the bound playerView are kept.
     */
    fun reset() {
        locked = false
        gestureActive = false
        controlsVisible = false
        findLayer(PlaceholderLayer::class.java)?.showPlaceholder()
        findLayer(CastLayer::class.java)?.hideView()
        findLayer(AdvOverlay::class.java)?.releaseAdv()
    }

    companion object {
        /**
         * Runs on the main looper after the delay; it returns early while no view is bound or the
         * view is not prepared, so controls stay up until then, and layers that are not registered
         * are skipped.
         */
        private fun autoHideLayers(manager: LayerManager) {
            val pv = manager.playerView
            if (pv == null || !pv.isPrepared()) return
            manager.findLayer(TitleBarLayer::class.java)?.hideView()
            manager.findLayer(LockLayer::class.java)?.hideView()
            manager.findLayer(FullscreenControlLayer::class.java)?.hideView()
            manager.findLayer(ControlLayer::class.java)?.hideView()
        }

    }
}
