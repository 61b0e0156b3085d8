/*
 * Member-less parameter marker; SOURCE retention keeps it out of class files, so it exists only
 * for source tooling.
 */
package com.telvario.common.net.action;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.PARAMETER)
public @interface LoadingStyleAnn {

}
