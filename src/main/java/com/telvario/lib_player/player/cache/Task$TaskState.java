/*
 * Member-less marker annotation for parameters and type uses, declared for both Kotlin and Java
 * and kept only in source, so nothing of it exists at runtime.
 */
package com.telvario.lib_player.player.cache;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kotlin.annotation.AnnotationRetention;
import kotlin.annotation.AnnotationTarget;

@kotlin.annotation.Target(allowedTargets = {AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.TYPE})
@kotlin.annotation.Retention(AnnotationRetention.SOURCE)
@Target({ElementType.PARAMETER, ElementType.TYPE_USE})
@Retention(RetentionPolicy.SOURCE)
public @interface Task$TaskState{}
