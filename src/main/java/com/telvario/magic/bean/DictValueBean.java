package com.telvario.magic.bean;

/**
 * All fields are strings and null until assigned. None is checked here. url is the address that
 * the server gives for a scanned code (ScanActivity).
 */
public class DictValueBean {

	public String type;
	public String value;
	public String key;
	public String url;
}
