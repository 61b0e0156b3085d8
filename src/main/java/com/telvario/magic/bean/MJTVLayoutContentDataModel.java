/*
 * A layout page with a background image and colour, a title and a list of module rows.
 */
package com.telvario.magic.bean;

import java.util.List;

public class MJTVLayoutContentDataModel {
	public String backgroundImg;
	public String backgroundColor;
	public String title;
	public List<MJTVModuleListDataModel> moduleList;
}
