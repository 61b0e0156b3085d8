package com.aliyun.editor;

/** Stand-in for the Aliyun short-video SDK's kinds of editor effect (the SDK is not served); the kinds the app resets. */
public enum EffectType {
    EFFECT_TYPE_MIX, EFFECT_TYPE_MV_AUDIO
}
