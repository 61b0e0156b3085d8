package com.telvario.lib_player.widgets;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import kotlin.annotation.AnnotationRetention;
import kotlin.annotation.MustBeDocumented;

/**
 * 画面比例模式。
 */
@Documented
@Retention(RetentionPolicy.SOURCE)
@MustBeDocumented
@kotlin.annotation.Retention(AnnotationRetention.SOURCE)
public @interface RatioMode {
}
