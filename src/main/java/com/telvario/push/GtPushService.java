package com.telvario.push;

import com.igexin.sdk.PushService;

/**
 * 个推
 */
public class GtPushService extends PushService {
}
