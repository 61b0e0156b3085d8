package com.telvario.magic.shortvideo;

import com.aliyun.qupai.editor.AliyunICompose;
import com.aliyun.qupai.editor.impl.AliyunComposeFactory;

/** Hands out the one composer the publish page composes its video with. */
public final class ComposeFactory {
    public static final ComposeFactory INSTANCE = new ComposeFactory();

    private AliyunICompose compose;

    private ComposeFactory() {
    }

    public synchronized AliyunICompose getInstance() {
        if (compose == null) {
            compose = AliyunComposeFactory.createAliyunCompose();
        }
        return compose;
    }
}
