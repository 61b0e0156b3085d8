package com.telvario.magic.bean;

/**
 * One module entry holding jump target fields, titles, a cover and an episode mark, plus an int
 * corner type.
 */
public class MJTVModuleDataModel {
	public int id;
	public int jumpType;
	public String jumpId;
	public String jumpUrl;
	public String title;//节目名称
	public String subtitle;
	public String coverUrl;
	public String episodeMark;
	public int cornerType;//0-点阵，1-图片，2-底部标签，3-无
}
