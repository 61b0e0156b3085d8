/*
 * Routes each RxJava response to one of three subclass callbacks. onNext sends successes to
 * onSuccess, login-expired responses to onFail with true after logging out, and other failures to
 * onFail with false; thrown errors and null responses reach the string-based onError.
 */
package com.telvario.play.net;

import androidx.annotation.Nullable;

import io.reactivex.annotations.NonNull;

import io.reactivex.observers.DisposableObserver;

import user.UserSession;

/**
 * Description: 常用接口的观察者
 */
public abstract class MgtvObserver<T extends MgtvResponse> extends DisposableObserver<T> {

    /**
     * Completion is ignored because every outcome is already reported through onNext or onError.
     */
    @Override
    public void onComplete() {

    }

    @Override
    public void onError(@NonNull Throwable e) {
        // Null is still checked despite the annotation, so the string callback always receives a
        // value.
        if (e == null) {
            onError("unknown", "unknown");
        } else {
            e.printStackTrace();
            onError(e.getMessage(), e.getLocalizedMessage());
        }
    }

    @Override
    public void onNext(@NonNull T t) {
        if (t == null) {
            onError("unknown", "unknown");
        } else {
            if (t.isSuccess()) {
                onSuccess(t);
            } else if (t.isLoginExpired()) {
                // The session is logged out before onFail runs, so the callback already sees the
                // user signed out.
                UserSession.logout();
                onFail(true, t.code, t.msg);
            } else {
                onFail(false, t.code, t.msg);
            }
        }
    }

    /**
     * 网络访问返回成功。
     *
     * @param result 网络访问返回的结果
     */
    public abstract void onSuccess(@NonNull T result);

    /**
     * 网络访问返回失败。
     *
     * @param expired 是否是登录过期导致的失败
     * @param code    结果码
     * @param msg     消息文本
     */
    public abstract void onFail(boolean expired, int code, @Nullable String msg);

    /**
     * 发生了异常错误。
     *
     * @param msg         消息文本
     * @param localizeMsg 本地化的消息文本
     */
    public abstract void onError(@Nullable String msg, @Nullable String localizeMsg);
}
