package app.share;

/**
 * 分享，支付，授权的返回结果
 */
public class OpenResponse {

    /**
     * 1，成功
     * 3，错误
     **/
    public int result;
    /**
     * Holds one of the OpenRequest.ACTION_* values.
     */
    public int action;

    /**
     * The OpenRequest platform that answered (WEIBO, WX, QQ, FRIENDS).
     */
    public int platform;

    public String extraData;

    public String transactionId;

    public String openId;

    public String errorMessage;

    /**
     * Sign-in results: the access token (QQ, Weibo), the authorization code (WeChat) and the
     * Weibo user id.
     */
    public String accessToken;

    public String code;

    public String uid;
}
