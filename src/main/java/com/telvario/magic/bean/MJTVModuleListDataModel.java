/*
 * One module row with style and title flags and its list of entries.
 */
package com.telvario.magic.bean;

import java.util.List;

public class MJTVModuleListDataModel {
	public int style;
	public int titleShow;
	public String title;
	public String moreName;
	public List<MJTVModuleDataModel> dataList;
}
