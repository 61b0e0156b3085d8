/*
 * Serializable request holding what one share, sign-in or payment needs: a platform code, an
 * action code, content fields picked by shareType, and an optional listener. The entry methods
 * hand this object to a share sheet or to OpenSdk. OpenSdk keeps it as the one pending request and
 * later passes an OpenResponse to its listener. In OpenSdk, only the fields read for the chosen
 * shareType and platform affect what is sent.
 */
package app.share;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.telvario.open.entity.PoetryFormItem;
import com.telvario.open.share.ShareSheet;
import com.telvario.open.share.base.BaseShareSheet;
import com.telvario.open.share.poetry.PoetryShareSheet;

import listener.PlatformActionListener;

import java.io.Serializable;
import java.util.List;

public class OpenRequest implements Serializable {


    /**
     * Platform codes stored in platform; OpenSdk sends WX and FRIENDS through the WX share manager
     * and starts ApiActivity for QQ and any other value, while startPay treats every non-WX value
     * as Alipay.
     */
    public static final int WEIBO = 101;
    public static final int WX = 102;
    public static final int QQ = 103;
    public static final int FRIENDS = 104;
    public static final int ALIPAY = 105;


    /**
     * Share type codes switched on in OpenSdk.shareWithPlatform; the values are not in declaration
     * order, so compare against the constants rather than assuming a sequence.
     */
    public static final int TYPE_WEBPAGE = 6;
    public static final int TYPE_AUDIO = 2;
    public static final int TYPE_URLIMAGE = 3;
    public static final int TYPE_LOCALIMAGE = 4;
    public static final int TYPE_MINIPROGRAM = 5;
    public static final int TYPE_VIDEO = 7;

    public static final int TYPE_TEXT = 1;

    /**
     * OpenSdk overwrites action with one of these codes before routing, so setting it by hand
     * before share, authorize or pay has no effect.
     */
    public static final int ACTION_PAY = 202;
    public static final int ACTION_AUTH = 203;

    public static final int ACTION_SHARE = 201;





    /**
     * The only channel for results; OpenSdk.dispatchResponse skips the call when this is null, so
     * a request without a listener gets no feedback.
     */
    private PlatformActionListener listener;
    private int action;
    private String title;
    private String desc;
    private String url;
    private String imageUrl;
    private String audioUrl;
    /**
     * For WX payment this must be a JSON object with appid, mch_id, prepay_id, nonce_str,
     * timestamp and sign keys; for any other platform it goes unchanged to the Alipay PayTask, and
     * startPay returns at once when it is empty.
     */
    private String orderInfo;
    private String path;
    private String userName;

    private List<PoetryFormItem> poetryFormItems;

    private String videoId;
    private String videoUrl;
    private String shareId;

    public String getShareId() {
        return shareId;
    }

    public void setShareId(String shareId) {
        this.shareId = shareId;
    }

    public List<PoetryFormItem> getPoetryFormItems() {
        return poetryFormItems;
    }

    public void setPoetryFormItems(List<PoetryFormItem> poetryFormItems) {
        this.poetryFormItems = poetryFormItems;
    }

    /**
     * Builds a ShareSheet around this request, shows it through the activity's support fragment
     * manager and returns it so the caller keeps a handle.
     */
    public BaseShareSheet share(FragmentActivity activity){
        BaseShareSheet shareSheet= ShareSheet.newInstance(this);
        shareSheet.showIfNotShown(activity.getSupportFragmentManager());
        return shareSheet;
    }

    /**
     * Same flow as share but with the poetry share sheet, which is given this whole request,
     * poetryFormItems included.
     */
    public BaseShareSheet shareWithPoetry(FragmentActivity activity){
        BaseShareSheet shareSheet = PoetryShareSheet.newInstance(this);
        shareSheet.showIfNotShown(activity.getSupportFragmentManager());
        return shareSheet;
    }

    /**
     * OpenSdk.startAuthorize makes this the pending request and sets action to ACTION_AUTH before
     * choosing a route by platform.
     */
    public void authorize(FragmentActivity activity){
        OpenSdk.startAuthorize(activity,this);
    }

    /**
     * Does nothing when orderInfo is empty; otherwise OpenSdk routes by platform and reports
     * through the listener.
     */
    public void pay(Activity activity){
        OpenSdk.startPay(activity,this);
    }

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public String getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(String orderInfo) {
        this.orderInfo = orderInfo;
    }

    public PlatformActionListener getPlatformActionListener() {
        return listener;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /**
     * Defaults to 0, which matches no constant, so an unset platform starts ApiActivity for share
     * and authorize and takes the Alipay branch for pay.
     */
    private int platform;

    /**
     * Calls the general OpenSdk.share, so shareType, not this method, decides what is sent; it
     * must be TYPE_MINIPROGRAM with platform WX or FRIENDS for a mini program to go out.
     */
    public void shareMiniProgram(FragmentActivity activity) {
        OpenSdk.share(activity, this);
    }


    public int getPlatform() {
        return platform;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public int getMiniProgramType() {
        return miniProgramType;
    }

    public void setMiniProgramType(int miniProgramType) {
        this.miniProgramType = miniProgramType;
    }

    /**
     * Passed to the WX mini-program share in the place where other share types pass platform.
     */
    private int miniProgramType = 0;

    /**
     * Defaults to 0, which no case in shareWithPlatform handles, so an unset type only shows the
     * failure toast.
     */
    private int shareType;
    /**
     * Read only for TYPE_LOCALIMAGE, where OpenSdk opens and decodes this file on the calling
     * thread.
     */
    private String localImagePath;

    public String getLocalImagePath() {
        return localImagePath;
    }

    public void setLocalImagePath(String localImagePath) {
        this.localImagePath = localImagePath;
    }

    public int getShareType() {
        return shareType;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }








    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    /**
     * TYPE_VIDEO sharing in OpenSdk sends url, not this field.
     */
    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
    /**
     * TYPE_AUDIO sharing in OpenSdk sends url, not this field.
     */
    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    /**
     * Link sent for web page, video and audio shares, and first argument of the mini-program
     * share.
     */
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * Loaded as a bitmap thumbnail for web page, video, audio and mini-program shares, and is the
     * shared picture itself for TYPE_URLIMAGE.
     */
    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }


}
