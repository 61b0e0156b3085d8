/*
 * Style values held as unparsed strings, including radius and stroke width.
 */
package com.telvario.common.entity;

public class BackgroundParam {
   public String background;
   public String radius;

    public String strokeColor;

    public String strokeWidth;

    public String mediaExtra;
}
