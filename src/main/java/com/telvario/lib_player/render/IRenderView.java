/*
 * Contract for a component that hands out the Android View used for rendering, and must never
 * return null from getView(). RenderType is a marker annotation for parameters and type uses, and
 * it is kept only in source.
 */
package com.telvario.lib_player.render;

import android.view.View;

import java.lang.annotation.ElementType;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kotlin.annotation.AnnotationRetention;
import kotlin.annotation.AnnotationTarget;

import org.jetbrains.annotations.NotNull;

public interface IRenderView {


    /**
     * 渲染类型的标记注解
     */
    @java.lang.annotation.Retention(RetentionPolicy.SOURCE)
    @Target({ElementType.PARAMETER, ElementType.TYPE_USE})
    @kotlin.annotation.Retention(AnnotationRetention.SOURCE)
    @kotlin.annotation.Target(allowedTargets = {AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.TYPE})
    @interface RenderType {

    }

    /**
     * 获取RenderView
     */
    @NotNull
    View getView();


}
