/*
 * One info item, Serializable under a fixed version id, with every field held as a String, count
 * included.
 */
package com.telvario.magic.bean;

import java.io.Serializable;

public class InfoBean implements Serializable {
	private static final long serialVersionUID = -5777961735514384692L;

	public String type;
	public String id;
	public String descript;
	public String resId;
	public String title;
	public String upDate;
	public String upDate_;
	public String body;
	public String count;
	public String resUrl;
}
