/*
 * One home section, Serializable, that nests child sections of the same type and holds its items
 * as SectionItemBean entries. It also carries layout, jump, ad and label fields.
 */
package com.telvario.magic.bean;

import com.telvario.common.entity.SectionItemBean;

import java.io.Serializable;
import java.util.List;

public class HomeSectionBean implements Serializable {
	/**
	 * Same value as DanceSectionBean's; Java serialization also checks the class name, so the two
	 * do not collide.
	 */
	private static final long serialVersionUID = 4107924279611171095L;

	public int blockId;
	public String blockName;
	/**
	 * Serializing this bean writes blockItems too, which needs the list and every element's
	 * runtime type to be Serializable.
	 */
	public List<SectionItemBean> blockItems;
	public String blockIndex;
	public int blockType;
	public List<HomeSectionBean> children;
	public int typeId;
	public int childCount;
	public int parentBlockId;
	public int sort;
	public String extendedField1;
	public String extendedField2;
	public String extendedField3;
	public String extendedField4;
	public String extendedField5;
	public int canChange;
	public String logoImg;
	public String jumpUrl;
	public String jumpParam;
	public String backgroundImg;
	public String gradualChangeImg;
	public String flashImg;
	public String moreLabel;
	public int advType; // 考级广告
	public String blockNameLabelImg;
	public String background;
	public String advIndex; // 考级广告,服务器的顺序
	public String tag;
	public int nameShowFlag;  //标题上展示tag的标识0不展示，1展示
	public int showPlay; //当行列表小于2条的时候，如果是1 则展示播放
	public String cityName; // 当前城市名称

	public String elementDefaultUrl;
}
