package com.telvario.magic.services.entity;

/**
 * The EventBus envelope between the Weex modules, UploadService and the host activities: an id
 * naming the event and its payload. The setters return this so a message is built in one chain.
 */
public class Message<T> {

    public enum MsgId {
        UPLOAD, UPLOAD_IMAGE, UPLOAD_RESULT, CANCEL, PAUSE, RESUME, REFRESH_TOKEN, CANCEL_EDIT_VIDEO,
        LOGIN_RESULT, SHARE_RESULT, PAY_RESULT, VIDEO_RESULT, PLAY_SOURCE, CLOSE_PAGE, EXIT_APP
    }

    private MsgId msg_id;
    private T data;

    public MsgId getMsg_id() {
        return msg_id;
    }

    public Message<T> setMsg_id(MsgId msg_id) {
        this.msg_id = msg_id;
        return this;
    }

    public T getData() {
        return data;
    }

    public Message<T> setData(T data) {
        this.data = data;
        return this;
    }
}
