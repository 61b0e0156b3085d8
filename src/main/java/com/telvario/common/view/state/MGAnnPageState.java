/*
 * Marker annotation for parameters. It is kept in source only, so it is absent from class files
 * and at runtime.
 */
package com.telvario.common.view.state;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.PARAMETER})
@Retention(RetentionPolicy.SOURCE)
public @interface MGAnnPageState {
}
