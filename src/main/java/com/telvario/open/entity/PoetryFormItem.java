/*
 * Serializable record of a title, an image and an event target, listed in ShareInfo.ext.
 */
package com.telvario.open.entity;

import java.io.Serializable;

public class PoetryFormItem implements Serializable {
    public String eventTarget;
    public String image;
    public String title;
}
