/*
 * Mutable holder for one player status report: an integer code plus optional message and extra
 * text, each set and read on its own with no validation or defaults beyond Java's.
 */
package com.telvario.lib_player.source;

import org.jetbrains.annotations.Nullable;

/**
 * 描述一个播放器信息类
 */
public final class PlayerInfo {
    /**
     * Stays 0 until setCode is called; msg and extra stay null likewise.
     */
    private int mCode;        //状态码
    @Nullable private String mMsg;      //消息
    @Nullable private String mExtra;    //补充消息

    public final int getCode() {
        return mCode;
    }

    public final void setCode(int code) {
        this.mCode = code;
    }

    public final @Nullable String getMsg() {
        return mMsg;
    }

    public final void setMsg(@Nullable String msg) {
        this.mMsg = msg;
    }

    public final @Nullable String getExtra() {
        return mExtra;
    }

    public final void setExtra(@Nullable String extra) {
        this.mExtra = extra;
    }
}
