/*
 * One home index tab as public fields. Element width and height start at 0 and titleBgAlpha at
 * 0.0f, so unset sizes and alpha read as zero.
 */
package com.telvario.magic.bean;

import java.io.Serializable;

public class HomeIndexBean implements Serializable {

	public int blockId;
	public String blockName;
	public String blockIndex;
	public String styleValue;
	public int typeId;
	public String logoImg;
	public String background;
	public String h5Url;
	public String jumpUrl;
	public int elementHeight = 0;
	public int elementWidth = 0;
	public String elementClickedUrl;
	public String elementDefaultUrl;
	public float titleBgAlpha = 0.0f;
	public int imgTopshow;
}
