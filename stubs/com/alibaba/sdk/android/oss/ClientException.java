package com.alibaba.sdk.android.oss;

/** Stand-in for the Aliyun OSS Android SDK's client-side failure (no file, no connection). */
public class ClientException extends Exception {
    public ClientException(String message, Throwable cause) {
        super(message, cause);
    }
}
