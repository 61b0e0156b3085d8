/*
 * Implements a player side-menu layer that slides in from the right and lets the user set screen
 * brightness, volume, playback speed and track quality. createView binds the views, attaches
 * listeners and builds the slide animators, in that order. showView hides the other layers through
 * LockLayer, syncs the controls from playerControls and the window, then plays the show animation.
 * Choosing a speed or a track, or tapping outside the panel, runs hideMenu, whose animation ends
 * in hideView, which brings the other layers back. The animating flag is shared by both animators,
 * so showView and hideMenu do not start a slide while another is running.
 */
package com.telvario.lib_player.layer

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.player.layer2.AbstractPlayerLayer
import com.telvario.lib_player.R
import com.telvario.lib_player.source.Track
import app.display.DensityHelper
import app.display.DisplayUtils
import app.display.QualityPrefs
import event.PlayerEvent
import event.PlayerEvents
import app.player.layer.LockLayer

class MoreMenuLayer : AbstractPlayerLayer() {

    private var lightSeekBar: SeekBar? = null
    private var voiceSeekBar: SeekBar? = null
    private var speedRadioGroup: RadioGroup? = null
    private var menuView: View? = null

    /**
     * 通过动画出现和隐藏View，还是通过移除View再创建View的方式，都可以
     * 这里采用动画的方式
     */
    private var menuWidth: Float? = null
    /**
     * Set to true when either animator starts and to false when it ends.
     */
    private var animating: Boolean = false

    /**
     * 切换分辨率
     */
    private var qualityView: RecyclerView? = null
    /**
     * Rebuilt from playerControls each time the menu is shown, and the adapter reads its rows from
     * this list by position.
     */
    private var resolutionList = ArrayList<Track>()
    private val resolutionAdapter = ResolutionAdapter()
    private var showAnimator: Animator? = null
    private var hideAnimator: Animator? = null
    /**
     * This listener is attached after refreshState, so on the first show the group.check call
     * there reaches no listener.
     */
    private var checkedChangeListener: RadioGroup.OnCheckedChangeListener? = null

    override fun createListener(): PlayerEvents.EventListener {
        return object : PlayerEvents.EventListener {
            override fun onEvent(event: PlayerEvent) {
                when (event.getType()) {

                }
            }
        }
    }


    override fun createView(parent: ViewGroup): View {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.moremenu_layer, parent, false)
        // A tap on the layer outside the menu panel hides the menu, while the panel consumes its
        // own taps through ignoreClick.
        view.setOnClickListener {
            hideMenu()
        }
        // bindViews must run first because it sets menuView and menuWidth, which initAnimators
        // captures; in the reverse order the animators would have no target and a zero distance.
        bindViews(view)
        setListeners()
        initAnimators()
        return view
    }


    override fun hideView() {
        super.hideView()
        // Undoes the hideOtherLayers call made in showView.
        layerManager?.findLayer(LockLayer::class.java)?.showOtherLayers()
    }

    override fun showView() {
        super.showView()
        layerManager?.findLayer(LockLayer::class.java)?.hideOtherLayers()

        // The controls are synced before the slide starts, so the panel already shows current
        // values as it appears.
        refreshState()
        if (!animating) {
            showAnimator?.start()
        }
        if (checkedChangeListener == null) {
            checkedChangeListener = RadioGroup.OnCheckedChangeListener { group, checkedId ->
                onSpeedChecked(group, checkedId)
            }
        }
        speedRadioGroup?.setOnCheckedChangeListener(checkedChangeListener)
    }


    /**
     * 更新状态
     */
    private fun refreshState() {
        // Without playerControls nothing is refreshed, not even the brightness bar.
        val controls = playerControls ?: return
        //更新亮度进度
        lightSeekBar?.progress = getBrightnessProgress()
        //更新音量进度
        voiceSeekBar?.progress = getVolumeProgress()
        //更新播放速度
        val rateIndex = when (controls.speed) {
            0.75f -> {
                0
            }
            1f -> {
                1
            }
            1.25f -> {
                2
            }
            1.5f -> {
                3
            }
            2f -> {
                4
            }
            else -> {
                // Any speed outside the five listed, such as 1.1, selects index 1, the same button
                // as speed 1f.
                1
            }
        }
        val group = speedRadioGroup ?: return
        // The index picks a child by position, so the buttons in rg_speed must be in matching
        // order; for speed 1.25 the third child (index 2) is checked.
        group.check(group.getChildAt(rateIndex).id)
        //更新分辨率列表
        refreshResolutionList()

    }


    /**
     * 获取音量进度
     */
    private fun getVolumeProgress(): Int {
        // The presenter's progress is the player's volume, from 0 to 1.
        return ((playerControls?.progress ?: 0f) * 100).toInt()
    }

    /**
     * Reads the window's brightness override as a 0–100 progress value. A value of -1 means no
     * override, so the value from DisplayUtils is used instead. For example, an override of 0.5
     * gives 50.
     */
    private fun getBrightnessProgress(): Int {
        val act = activity ?: return 0
        val window = act.window ?: return 0
        val attr = window.attributes ?: return 0
        val curBrightness = attr.screenBrightness
        var result = curBrightness
        if (curBrightness == -1f) {
            result = DisplayUtils.actions.getScreenBrightness(act)
        }
        return (result * 100).toInt()
    }

    /**
     * 设置控件效果
     */
    private fun setListeners() {
        menuView?.setOnClickListener(::ignoreClick)
        lightSeekBar?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // fromUser is not checked, so the progress set by refreshState also passes through
                // here and is written back as the window override.
                setScreenBrightness(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {

            }

        })
        voiceSeekBar?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // As with brightness, the progress written by refreshState also reaches setVolume.
                setVolume(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {

            }

        })
    }

    //拦截菜单区域的点击，避免触发外层的隐藏
    private fun ignoreClick(view: View?) {}

    private fun initAnimators() {
        //显示动画
        showAnimator = ObjectAnimator.ofFloat(menuView, "translationX", menuWidth ?: 0f, 0f)
            .apply {
                duration = 300
                addListener(object : AnimatorListenerAdapter() {

                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        animating = false
                    }

                    override fun onAnimationStart(animation: Animator) {
                        super.onAnimationStart(animation)
                        animating = true
                    }
                })
            }

        //隐藏动画
        hideAnimator = ObjectAnimator.ofFloat(menuView, "translationX", 0f, menuWidth ?: 0f)
            .apply {
                duration = 300
                addListener(object : AnimatorListenerAdapter() {

                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        animating = false
                        //需要移除视图
                        hideView()
                    }

                    override fun onAnimationStart(animation: Animator) {
                        super.onAnimationStart(animation)
                        animating = true
                    }
                })
            }
    }

    private fun bindViews(view: View) {
        lightSeekBar = view.findViewById(R.id.seek_light)
        voiceSeekBar = view.findViewById(R.id.seek_voice)
        speedRadioGroup = view.findViewById(R.id.rg_speed)
        menuView = view.findViewById(R.id.menu_view)
        qualityView = view.findViewById(R.id.quality_view)

        // A fixed slide distance of 360dp, converted to pixels for translationX.
        menuWidth = DensityHelper.helper.dpToPx(view.context, 360f).toFloat()
        qualityView?.let { rv->
            rv.layoutManager = GridLayoutManager(context, 3)
            rv.adapter = resolutionAdapter
        }
    }

    private fun setScreenBrightness(progress: Int) {
        val act = activity ?: return
        val window = act.window ?: return
        val attr = window.attributes ?: return

        // Maps progress to the window's 0–1 brightness range, so 40 becomes 0.4; reassigning the
        // attributes is what makes the window apply the new value.
        attr.screenBrightness = progress / 100f
        window.attributes = attr
    }

    private fun setVolume(progress: Int) {
        // Uses the same 0–100 to 0–1 scaling as brightness, so 75 becomes 0.75.
        playerControls?.setVolume(progress / 100f)
    }

    /**
     * 速度切换
     */
    private fun onSpeedChecked(group: RadioGroup?, checkedId: Int) {
        // Maps button ids back to the same five rates used in refreshState, and any unknown id
        // falls back to 1f.
        val rate = when (checkedId) {
            R.id.rb_speed_threequarters -> {
                0.75f
            }
            R.id.rb_speed_normal -> {
                1f
            }
            R.id.rb_speed_onequartern -> {
                1.25f
            }
            R.id.rb_speed_onehalf -> {
                1.5f
            }
            R.id.rb_speed_twice -> {
                2f
            }
            else -> {
                1f
            }
        }
        playerControls?.setSpeed(rate)
        hideMenu()
    }

    private fun hideMenu() {
        // A tap during either slide is ignored, not queued.
        if (animating) return
        hideAnimator?.start()
    }

    inner class ResolutionAdapter :
        RecyclerView.Adapter<ResolutionAdapter.ResolutionHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ResolutionHolder {
            val inflate =
                LayoutInflater.from(parent.context).inflate(R.layout.item_resolution_list, null)
            return ResolutionHolder(inflate)
        }

        override fun onBindViewHolder(holder: ResolutionHolder, position: Int) {
            val track = resolutionList[position]
            // A track without a quality description is bound with an empty title.
            val desc = track.quality?.qualityDesc ?: ""
            // Tracks whose description equals this fixed string show the VIP icon.
            if (desc == "高清") {
                holder.vipIcon.visibility = View.VISIBLE
            } else {
                holder.vipIcon.visibility = View.GONE
            }
            // Marks the row whose description matches the stored default quality as selected.
            holder.titleText.isSelected = desc == QualityPrefs.helper.getDefaultQuality()
            holder.titleText.text = desc
            // The position stored in the tag is how onItemClick finds the tapped track.
            holder.itemView.tag = position
        }

        override fun getItemCount(): Int {
            return resolutionList.size
        }

        inner class ResolutionHolder(view: View) : RecyclerView.ViewHolder(view) {
            val vipIcon: ImageView = view.findViewById<ImageView>(R.id.iv_vip)!!
            val titleText: TextView = view.findViewById<TextView>(R.id.tv_resolution)!!

            init {
                view.setOnClickListener { onItemClick(this@MoreMenuLayer, this@ResolutionAdapter,it) }
            }

            private fun onItemClick(layer: MoreMenuLayer, adapter: ResolutionAdapter, view: View) {
                val position = view.tag as Int
                val track = layer.resolutionList[position]
                val dataSource = layer.dataSource
                val isVip = dataSource?.isVipUser() ?: false
                // Non-VIP users are refused a track with qualityRes 720: playback is stopped
                // through the player view's listener and the track is not applied. A missing
                // dataSource counts as non-VIP.
                if (track.quality?.qualityRes == 720 && !isVip) {
                    layer.playerView?.playerViewListener?.onStop()
                } else {
                    // Otherwise the choice is stored, passed to the player, and the list is
                    // rebound so each row re-reads the default quality.
                    QualityPrefs.helper.applyTrack(track)
                    layer.playerControls?.selectTrack(track)
                    adapter.notifyDataSetChanged()
                }
                // The menu closes on either path.
                layer.hideMenu()
            }
        }

    }

    private fun refreshResolutionList() {
        // If no track list is returned, the previous list and rows stay as they were; otherwise
        // the list is replaced in full.
        val tracks = playerControls?.getTracks(1)
        tracks?.let {
            resolutionList.clear()
            resolutionList.addAll(it)
            resolutionAdapter.notifyDataSetChanged()
        }
    }
}
