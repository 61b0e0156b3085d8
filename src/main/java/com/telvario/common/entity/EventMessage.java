/*
 * Pairs a payload of any type T with a MsgId tag from the nested enum, so one message class can
 * carry many kinds of events. Both fields stay null until set, and each setter returns this, so a
 * message can be built in one chained expression.
 */
package com.telvario.common.entity;

public class EventMessage<T> {
    private T data;
    private MsgId msgId;

    public enum MsgId {
        UPLOAD, UPLOAD_IMAGE, PAUSE, RESUME, CANCEL, UPLOAD_RESULT, REFRESH_TOKEN, LOGIN_RESULT,
        VIDEO_RESULT, PAY_RESULT, EXIT_APP, CLOSE_PAGE, CANCEL_EDIT_VIDEO, PLAY_VIDEO_FINISH,
        MJTREE_FRIEND, MJTREE_DAOJU, MJTREE_USE_MJBEAN, MJTREE_TASKCENTER, GOTO_SCANPAGE,
        ON_CONFIGURATION_CHANGED, MJ_CONTROL, VIDEO_COMMENT_REFRESH, CLASSROM_OPEN_NEW,
        UPLOAD_BABYBUY, Refresh_MALL_USER_ORDER,SIGN_SUCCESS, UPDATE_PLAYVIEW_MODE_LANDSCAPE,
        UPDATE_PLAYVIEW_MODE_PORTRAIT, AUIDO_COMMENT_PLAY, AUIDO_COMMENT_STOP;
    }

    public T getData() {
        return data;
    }

    public MsgId getMsgId() {
        return msgId;
    }

    public EventMessage setData(T data) {
        this.data = data;
        return this;
    }

    public EventMessage setMsgId(MsgId msgId) {
        this.msgId = msgId;
        return this;
    }
}
