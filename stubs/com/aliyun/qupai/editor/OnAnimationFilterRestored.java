package com.aliyun.qupai.editor;

import com.aliyun.struct.effect.EffectFilter;

import java.util.List;

/** Stand-in for the Aliyun short-video SDK's callback with the animated effects a project kept (the SDK is not served). */
public interface OnAnimationFilterRestored {
    void animationFilterRestored(List<EffectFilter> list);
}
