/*
 * Shows one chat room's message list and lets the user send text, pictures and videos, while a
 * WebSocket connection pushes new messages from others. onCreate registers with EventBus, builds
 * the view model and reads roomInfo from the arguments; initData then wires the views, the panel
 * helper and the adapter, and opens the socket. Each outgoing message is first added locally as
 * SENDING, then posted by sendMessage, which marks the same object SUCCESS or FAIL. Pictures first
 * go through an EventBus upload round trip (onMediaSelected, then onImageUploaded), and videos
 * arrive as ready upload results. finishRefresh loads the newest history page, and pulling down at
 * the top prepends older pages until noMoreData is set.
 */
package com.telvario.magic.im.ui.conv

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.telvario.base.network.HttpException
import com.telvario.base.network.RxSchedulers
import com.telvario.common.base.BaseViewFragment
import com.telvario.common.base.BaseContentLayout
import com.telvario.common.entity.EventMessage
import com.telvario.common.entity.UploadResult
import com.telvario.common.module.panel.PanelSwitchHelper
import com.telvario.common.module.panel.view.panel.PanelComponent
import com.telvario.common.module.panel.view.panel.PanelView
import com.telvario.magee.preview.PreviewActivity
import com.telvario.magee.preview.PreviewInfo
import com.telvario.magic.im.R
import com.telvario.magic.im.core.emotion.EmotionRecyclerView
import com.telvario.magic.im.entity.Message
import com.telvario.magic.im.entity.PanelInfo
import com.telvario.magic.im.entity.RoomInfo
import com.telvario.magic.im.entity.WSMessage
import com.telvario.magic.im.ui.conv.panel.PanelAdapter
import com.telvario.magic.im.view.AutoHidePanelRecyclerView
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.telvario.magic.im.ui.conv.panel.PanelProvider
import app.util.Logger
import app.util2.ToastUtil
import app.util2.ViewFactory
import android.text.TextWatcher
import com.blankj.utilcode.util.Utils
import connection.ConnectionManager
import dialog.ActionSheetDialog
import engine.GlideEngine
import imapi.ImApiService
import listener.DebouncedClickListener
import mediapath.MediaPathResolver
import mvvm.base.BaseViewHelper
import network.JsonRequestBuilder
import network.ResultObserver
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.telvario.magic.services.entity.UploadEntity
import com.telvario.magic.services.entity.Message as UploadMessage
import com.telvario.magic.im.entity.MessageState
import emotion.EmotionData
import callback.MessageReceiver
import listener.SocketListener
import helper.MessageHelper

/**
 * Registers itself as both receiver and listener on wsClient, so socket traffic arrives through
 * onMessage, onConnected and onDisconnected.
 */
class ConversationFragment : BaseViewFragment(), MessageReceiver, SocketListener {

    /**
     * Created in onCreate; used only to supply the socket URL when the connection asks for one.
     */
    private lateinit var viewModel: ConversationViewModel
    /**
     * Null until initPanelSwitch runs in initData; onBackPressed uses safe calls, so it is
     * harmless to call before that.
     */
    private var panelSwitchHelper: PanelSwitchHelper? = null
    private lateinit var recyclerView: AutoHidePanelRecyclerView
    private lateinit var panelRecyclerView: RecyclerView
    private lateinit var panelContainer: View
    private lateinit var layoutManager: LinearLayoutManager
    /**
     * Lives as long as the fragment; connected in initWebSocket and closed in onDestroy.
     */
    private val wsClient = ConnectionManager()
    /**
     * Holds every message on screen. Its first item's msgId is the history cursor, and
     * onImageUploaded searches its data by tempMsgId.
     */
    private val adapter = ConversationAdapter()
    /**
     * Read from the "roomInfo" argument in onCreate. Most uses tolerate null, but initWebSocket
     * requires it.
     */
    private var roomInfo: RoomInfo? = null

    /**
     * Set when an older-history request returns an empty page and cleared when one returns data;
     * while set, onLoadMore does nothing.
     */
    private var noMoreData = false

    private lateinit var editText: EditText
    private lateinit var sendButton: TextView

    /**
     * Shown only while the input is empty, and swapped with sendButton by the text watcher.
     */
    private lateinit var panelSwitch: View  // “+” 按钮视图
    private lateinit var emotionButton: View

    override fun setContentConfig(builder: BaseContentLayout.ContentConfig) {
        builder.setHasTitleBar(true)
            .setShowBack(true)
    }

    /**
     * The lambdas registered here read the lateinit views only when they fire, so editText may be
     * assigned after initPanelSwitch. Every view must still be found before the user can interact.
     */
    override fun initData(bundle: Bundle?) {

        // 标题
        BaseViewHelper.setTitleText(this, roomInfo?.orgName)
        // Title text and tint use the same colour value as the left icon below.
        BaseViewHelper.setTitleTextColor(this, -1)
        setTitleBarColor(Color.parseColor("#03C2FE"))

        // 左侧按钮
        BaseViewHelper.setLeftIconTint(this, -1)
        // 页面背景
        rootLayout?.setBackgroundColor(Color.parseColor("#F6F6F6"))

        // 右侧机构详情按钮
        val icon = ViewFactory.createIconView(context, R.drawable.im_icon_art_detail)
        // The org-detail route gets orgId as a string, or an empty string when roomInfo or orgId
        // is missing.
        val right = addTitleBarView(icon)
        right.setOnClickListener(object : DebouncedClickListener() {
            override fun onSafeClick(v: View) {
                ARouter.getInstance()
                    .build("/art/orgDetail")
                    .withString("id", roomInfo?.orgId?.toString() ?: "")
                    .navigation()
            }
        })

        // 列表
        recyclerView = rootLayout.findViewById(R.id.recyclerView)!!
        // “+”按钮
        panelSwitch = rootLayout.findViewById(R.id.panelSwitch)!!
        // 扩展面板列表
        panelRecyclerView = rootLayout.findViewById(R.id.panelList)!!
        // 扩展面板容器
        panelContainer = rootLayout.findViewById(R.id.panelContainer)!!
        // 表情按钮
        emotionButton = rootLayout.findViewById(R.id.emotion)!!


        // 面板切换工具
        initPanelSwitch()
        // 设置滑动时收起面板
        recyclerView.setPanelSwitchHelper(panelSwitchHelper)

        // 避免刷新动画
        recyclerView.itemAnimator = null
        // 列表布局
        layoutManager = recyclerView.layoutManager as LinearLayoutManager
        // With stackFromEnd a short conversation sits at the bottom of the list, next to the input
        // field.
        layoutManager.stackFromEnd = true
        recyclerView.adapter = adapter
        // Only child views registered in the adapter reach onMessageChildClick; here only the
        // cover view is acted on.
        adapter.setOnItemChildClickListener(this::onMessageChildClick)
        // 加载更多
        adapter.setUpFetchEnable(true)
        // Fires as the user nears the top of the list; onLoadMore decides whether a request is
        // actually made.
        adapter.setUpFetchListener {
            // 加载更多数据
            onLoadMore()
        }


        // 输入框
        editText = rootLayout.findViewById(R.id.edtText)!!

        // “发送”按钮
        sendButton = rootLayout.findViewById(R.id.send)!!
        // Send and "+" take turns. Typing "a" shows send and hides "+", and deleting back to empty
        // swaps them again.
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(editable: Editable?) {
                if (TextUtils.isEmpty(editable)) {
                    sendButton.visibility = View.GONE
                    panelSwitch.visibility = View.VISIBLE
                } else {
                    sendButton.visibility = View.VISIBLE
                    panelSwitch.visibility = View.GONE
                }
            }
        })
        // The order matters. The message is added to the adapter before sendMessage, so the
        // response updates the very object already on screen. Clearing the text afterwards
        // restores the "+" button through the watcher.
        sendButton.setOnClickListener(object : DebouncedClickListener() {
            override fun onSafeClick(v: View) {
                val content = editText.text.toString()
                // Whitespace-only input such as "   " counts as blank: it is cleared and a prompt
                // is shown instead of sending.
                if (!content.isBlank()) {
                    val textMsg = MessageHelper.createTextMessage(roomInfo?.roomId, content)
                    addLocalMessage(textMsg)
                    sendMessage(textMsg)
                    editText.text.clear()

                    scrollToBottom()
                } else {
                    editText.text.clear()
                    ToastUtil.showStringToast("请输入消息")
                }
            }
        })

        // 连接WebSocket
        initWebSocket()
    }

    /**
     * Returns true when the back press was used to close an open panel, false when the caller
     * should handle it.
     */
    fun onBackPressed(): Boolean {

        return if (panelSwitchHelper?.isPanelVisible() == true) {
            // 如果当前打开了扩展面板，先收起面板
            panelSwitchHelper?.hidePanel()
            true
        } else {
            false
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.im_fragment_conversation
    }

    /**
     * EventBus registration here is paired with unregistering in onDestroy, so the subscriber
     * methods receive events for the whole fragment lifetime.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)


        EventBus.getDefault().register(this)

        // The view model is scoped to this fragment and built with the application-level
        // AndroidViewModel factory.
        viewModel = ViewModelProvider(
            this,
            ViewModelProvider.AndroidViewModelFactory.getInstance(Utils.getApp())
        ).get(
            ConversationViewModel::class.java
        )

        roomInfo = arguments?.getParcelable("roomInfo")
        // Without room info the user gets a message and the host activity is finished.
        if (roomInfo == null) {
            ToastUtil.showStringToast("获取信息错误，请稍后再试")
            activity?.finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        EventBus.getDefault().unregister(this)
        wsClient.close()
    }


    /**
     * Reacts only to UPLOAD_RESULT events whose retCode is "success". Any other result adds
     * nothing to the list. A success builds a video message from the video id and cover URL and
     * sends it along the same path as text.
     */
    @Subscribe
    fun onUploadVideo(msg: EventMessage<UploadResult>) {
        if (EventMessage.MsgId.UPLOAD_RESULT === msg.msgId) {
            val uploadResult = msg.data
            if ("success" == uploadResult.retCode) {
                val videoMessage =
                    MessageHelper.createVideoMessage(roomInfo?.roomId, uploadResult.videoId, uploadResult.imageUrl)
                addLocalMessage(videoMessage)
                sendMessage(videoMessage)
                scrollToBottom()
            }
        }
    }

    override fun onConnected() {
    }

    /**
     * A null cursor asks for the newest page. Since no up-fetch is in progress, the result is
     * appended.
     */
    override fun finishRefresh() {
        loadHistory(null)
    }

    /**
     * Frames that are not "art_chat_msg", carry no body, belong to another room or echo a message
     * this side already sent are dropped. Parse failures are logged and swallowed.
     */
    override fun onMessage(message: String) {
        try {
            val webSocketMessage = GsonUtils.fromJson(message, WSMessage::class.java)
            if (TextUtils.equals(webSocketMessage.cmd, "art_chat_msg")) {
                if (webSocketMessage.body == null || webSocketMessage.body?.roomId != roomInfo?.roomId) {
                    return
                }
                if (MessageHelper.isDuplicate(webSocketMessage.body!!)) {
                    // 本端发送的消息，已经服务端确认，不再处理
                    return
                }

                // Captured before the add. With 5 items it is 4; if item 4 was the last visible
                // one, the new item 5 is scrolled into view. A user reading older messages is left
                // where they are.
                val prevLastItemIndex = adapter.data.size - 1
                adapter.addMessage(webSocketMessage.body!!)

                // Auto-scrolling happens only while the list is idle, so an active fling is never
                // interrupted.
                if (recyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 没有在滚动，要是当前最后一项可见，就刷新到最新
                    if (prevLastItemIndex == layoutManager.findLastVisibleItemPosition()) {
                        scrollToBottom()
                    }
                }
            }
        } catch (exception: Exception) {
            Logger.d(exception.message)
        }
    }

    override fun onDisconnected() {}

    fun initListener() {}


    /**
     * Posts the message's fields and merges the server reply into the same object with
     * updateFromResult. A null reply is treated like a request error, and both mark the message
     * FAIL.
     */
    private fun sendMessage(message: Message) {

        val form = JsonRequestBuilder()
            .put("roomId", roomInfo?.roomId)
            .put("type", message.type)
            .put("content", message.content)
            .put("videoCover", message.videoCover)
            .put("tempMsgId", message.tempMsgId)
            .build()

        val call = ImApiService.getInstance().post(form)
        val subscription = call.compose(RxSchedulers.applySchedulers())
            .subscribeWith(object : ResultObserver<Message?>() {

                override fun onData(result: Message?) {
                    if (result != null) {
                        MessageHelper.updateFromResult(message, result)
                        message.state = MessageState.SUCCESS
                        adapter.updateMessage(message)
                    } else {
                        onRequestError(null)
                    }
                }

                override fun onRequestError(e: HttpException?) {
                    message.state = MessageState.FAIL
                    adapter.updateMessage(message)
                }
            })

        // Handing the subscription to addDisposable ties the request to the fragment's
        // disposables.
        addDisposable(subscription)
    }


    /**
     * Offers two choices and passes the tapped index to onMediaPickerChoice.
     */
    private fun showMediaPicker() {
        ActionSheetDialog(activity, 1)
            .setItems(arrayOf("拍照", "拍视频"), this::onMediaPickerChoice)
            .show()
    }

    /**
     * Index 0 opens the camera for one compressed photo with preview.
     */
    private fun onMediaPickerChoice(index: Int) {
        if (index == 0) {
            // 拍照
            PictureSelector.create(this).openCamera(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(1)
                .isCamera(true)
                .isCompress(true)
                .isPreviewImage(true)
                .forResult(object : OnResultCallbackListener<LocalMedia?> {
                    override fun onResult(result: List<LocalMedia?>?) {
                        // A null or empty result, for example when the camera closes without a
                        // shot, adds nothing.
                        if (result.isNullOrEmpty()) {
                            return
                        }

                        // The message is first shown with the local file path as its content;
                        // onImageUploaded replaces it with the stored key before posting.
                        val imageMessage =
                            MessageHelper.createImageMessage(roomInfo?.roomId, MediaPathResolver.resolvePath(result[0]!!))
                        addLocalMessage(imageMessage)
                        onMediaSelected(result[0]!!, imageMessage)
                        scrollToBottom()
                    }

                    override fun onCancel() {
                    }
                })
        }
    }

    /**
     * The picked picture goes to UploadService as an image upload under the message's temporary id;
     * onImageUploaded posts the message once the stored picture's key comes back.
     */
    @SuppressLint("CheckResult")
    private fun onMediaSelected(media: LocalMedia, message: Message) {
        val entity = UploadEntity()
        // This tempMsgId is the only link between the upload result and the list item;
        // onImageUploaded matches it against upLoadId.
        entity.id = message.tempMsgId
        entity.images = listOf(MediaPathResolver.resolvePath(media))
        EventBus.getDefault().post(UploadMessage<UploadEntity>().setMsg_id(UploadMessage.MsgId.UPLOAD_IMAGE).setData(entity))
    }

    /**
     * Runs on the main thread because it changes adapter items. The UPLOAD_IMAGE request this
     * fragment posts reaches here too, but its data is an UploadEntity, so the cast yields null
     * and it returns.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onImageUploaded(msg: UploadMessage<*>) {
        val result = msg.data as? UploadResult ?: return
        // A result whose temporary id no longer matches any listed message is ignored.
        val message = adapter.data.firstOrNull { it.tempMsgId == result.upLoadId } ?: return
        // On success the first object key becomes the content and the message is posted. A
        // non-success code or an empty key list marks it FAIL without a request.
        if (UploadResult.SUCCESS == result.retCode && !result.objectKeys.isNullOrEmpty()) {
            message.content = result.objectKeys[0]
            sendMessage(message)
        } else {
            message.state = MessageState.FAIL
            adapter.updateMessage(message)
        }
    }

    /**
     * 加载扩展面板
     */
    private fun loadPanels() {
        // This local adapter shadows the message adapter field. It is built only on the first
        // panel selection.
        val adapter = PanelAdapter()
        adapter.setNewData(PanelProvider.getPanels())
        adapter.setOnItemClickListener(this::onPanelItemClick)
        panelRecyclerView.adapter = adapter
    }

    /**
     * 扩展面板item点击事件
     */
    private fun onPanelItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Panel id 1 opens the gallery and id 2 the camera sheet; any other id does nothing.
        val item = adapter.getItem(position)
        if (item is PanelInfo) {
            when (item.id) {
                1 -> pickImage()
                2 -> showMediaPicker()
            }
        }
    }


    /**
     * Works like the camera branch, but picks one picture from the gallery and scrolls through a
     * posted runnable.
     */
    private fun pickImage() {
        PictureSelector.create(this)
            .openGallery(PictureMimeType.ofImage())
            .imageEngine(GlideEngine.createGlideEngine())
            .maxSelectNum(1)
            .isCamera(true)
            .isCompress(true)
            .forResult(object : OnResultCallbackListener<LocalMedia?> {
                override fun onResult(result: List<LocalMedia?>?) {
                    if (result.isNullOrEmpty()) {
                        return
                    }
                    val imageMessage =
                        MessageHelper.createImageMessage(roomInfo?.roomId, MediaPathResolver.resolvePath(result[0]!!))
                    addLocalMessage(imageMessage)
                    onMediaSelected(result[0]!!, imageMessage)
                    scrollToBottom(true)
                }

                override fun onCancel() {

                }
            })
    }


    /**
     * Type 2 messages are previewed as JPEG images, type 3 as MP4 video; any other type opens
     * nothing.
     */
    private fun previewMessage(message: Message) {


        when (message.type) {
            2 -> {

                // Collects every image in the list with non-empty content so the viewer can page
                // through all of them. For images A, B, A, tapping A starts at index 2, because
                // the last equal content wins. A miss starts at 0.
                val infoList: ArrayList<PreviewInfo> = ArrayList()
                var index = -1
                for (current in adapter.getData()) {
                    if (current.type == 2) {
                        if (current.content.isNullOrEmpty()) {
                            continue
                        }
                        infoList.add(PreviewInfo(PictureMimeType.ofJPEG(), current.content))
                        if (TextUtils.equals(message.content, current.content)) {
                            index = infoList.size - 1
                        }
                    }
                }
                PreviewActivity.launchPreview(activity, infoList, if (index == -1) 0 else index)
            }

            3 -> {

                val infoList: ArrayList<PreviewInfo> = ArrayList()
                infoList.add(PreviewInfo(PictureMimeType.ofMP4(), message.content, message.videoCover))
                PreviewActivity.launchPreview(activity, infoList, 0)
            }
        }
    }

    /**
     * The first connect uses roomWsUrl. Later connections ask the view model through the URL
     * provider, keyed by orgId.
     */
    private fun initWebSocket() {
        wsClient.setMessageReceiver(this)
            .setSocketListener(this)
            .setUrlProvider { viewModel.getRoomInfo(roomInfo?.orgId) }
        wsClient.connect(roomInfo!!.roomWsUrl)
    }

    private fun initPanelSwitch() {

        // The first panel-change block only loads the panel list lazily. The focus listener
        // scrolls to the newest message when the input gains focus. The keyboard listener only
        // logs visibility.
        panelSwitchHelper = PanelSwitchHelper.Builder(this)
            .addPanelChangeListener {
                onPanelSelect { _: PanelComponent? ->
                    if (panelRecyclerView.adapter == null) {
                        // 说明是第一次显示面板
                        loadPanels()
                    }
                }
            }
            .addEditTextFocusChangeListener {
                onFocusChange { _: View?, hasFocus: Boolean ->
                    if (hasFocus) {
                        scrollToBottom()
                    }
                }
            }
            .addKeyboardStateListener {
                addListener { visible: Boolean, height: Int ->
                    LogUtils.d("visible:$visible")
                }
            }
            .addPanelChangeListener {
                // Showing or hiding clears the emotion button's selection. Selecting sets it only
                // when the chosen panel is the emotion panel.
                onPanelShow { emotionButton.isSelected = false }
                onPanelHide { emotionButton.isSelected = false }
                onPanelSelect { panelView: PanelComponent? ->
                    if (panelView is PanelView) {
                        emotionButton.isSelected = panelView.id == R.id.panel_emotion
                    }
                }
                // Each time the emotion panel is laid out, the emotion grid is built against
                // editText and the delete button. Layouts of other panels return early.
                onPanelLayout { panelView: PanelComponent?, _: Boolean, _: Int, _: Int, _: Int, _: Int ->
                    if (panelView !is PanelView || panelView.id != R.id.panel_emotion) {
                        return@onPanelLayout
                    }
                    val emotionRecyclerView: EmotionRecyclerView = panelContainer.findViewById(R.id.emotionView)!!
                    val emotions = EmotionData.getEmotions()
                    val delBtn = panelContainer.findViewById<View>(R.id.delBtn)!!
                    emotionRecyclerView.buildEmotionViews(emotions, editText, delBtn)
                }
            }
            .create(false)
    }

    /*********************消息列表点击事件*******************/

    private fun onMessageChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {

        // 点击消息
        val message = adapter.getItem(position) as? Message
        // Only taps on a message's cover view open the preview.
        if (message != null) {
            if (view.id == R.id.cover) {
                // 消息封面被点了
                previewMessage(message)
            }
        }
    }


    private fun onLoadMore() {
        // A message still on its way has no msgId yet: without the cursor the request would
        // bring the newest page again, the message in it a second time.
        if (noMoreData || adapter.data[0].msgId == null) {
            return
        }

        adapter.setUpFetching(true)
        // The oldest loaded message's msgId is the cursor. setUpFetching(true) is set first so
        // loadHistory's callback prepends the result instead of appending it.
        loadHistory(adapter.data[0].msgId)
    }

    /**
     * A null msgId asks for the newest page. The request always asks for pages of 10.
     */
    private fun loadHistory(msgId: String?) {


        val form = JsonRequestBuilder()
            .put("roomId", roomInfo?.roomId)
            .put("msgId", msgId)
            .put("direction", 2)
            .put("pageSize", 10)
            .build()

        val call = ImApiService.getInstance().fetchHistory(form)
        val subscription = call.compose(RxSchedulers.applySchedulers())
            .subscribeWith(object : ResultObserver<List<Message>>() {

                override fun onData(result: List<Message>?) {
                    // A null result changes nothing, including the up-fetch flag.
                    if (result == null) {
                        return
                    }

                    // The up-fetch flag tells an older page from the initial load. An empty older
                    // page sets noMoreData, and a non-empty one is prepended above the current
                    // first item.
                    if (adapter.isUpFetching()) {
                        if (result.isEmpty()) {
                            // 没有数据了
                            noMoreData = true
                        } else {
                            noMoreData = false
                            adapter.prependMessages(result)
                        }
                        adapter.setUpFetching(false)
                    } else {
                        adapter.appendMessages(result)
                    }
                }

                override fun onRequestError(e: HttpException?) {
                    // Clearing the flag on error lets the next pull at the top try again.
                    adapter.setUpFetching(false)
                }
            })

        addDisposable(subscription)

    }


    // 添加本地消息到消息列表，状态为发送中
    private fun addLocalMessage(message: Message) {
        // The state is set before the add, so the item's first draw already shows it as sending;
        // sendMessage or onImageUploaded later changes it.
        message.state = MessageState.SENDING
        adapter.addMessage(message)
    }

    /*********************滚动消息**********************/

    private fun scrollToLatest() {
        // Targets the last adapter position, the newest message.
        layoutManager.scrollToPosition(adapter.itemCount - 1)
    }

    /**
     * Both branches use scrollToPosition. With smooth set, the scroll is posted to the
     * RecyclerView and runs after the current pass instead of immediately.
     */
    private fun scrollToBottom(smooth: Boolean = false) {
        if (smooth) {
            recyclerView.post {
                scrollToLatest()
            }
        } else {
            layoutManager.scrollToPosition(adapter.itemCount - 1)
        }
    }


}
