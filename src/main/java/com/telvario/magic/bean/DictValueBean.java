package com.telvario.magic.bean;

/**
 * All three fields are strings and null until assigned. None is checked here.
 */
public class DictValueBean {

	public String type;
	public String value;
	public String key;
}
