/*
 * Describes one dance section as public fields. Sections nest through children, each section keeps
 * its DanceItemBean entries in data, and the class is Serializable under a fixed version id.
 */
package com.telvario.magic.bean;

import java.io.Serializable;
import java.util.List;

public class DanceSectionBean implements Serializable {
    /**
     * Same value as HomeSectionBean's id; Java serialization also compares class names, so the two
     * never clash.
     */
    private static final long serialVersionUID = 4107924279611171095L;

    public String advertisement;
    public int blockId;
    public String blockName;
    public String blockIndex;
    public String backgroundImg;
    public int blockType;
    public List<DanceSectionBean> children;
    public List<DanceItemBean> data;
    public int typeId;
    public int childCount;
    public int parentBlockId;
    public int sort;
    public String extendedField1;
    public String extendedField2;//舞蹈编排
    public String extendedField3;//舞曲风格
    public String extendedField4;//舞蹈介绍
    public String extendedField5;//中文老师
    public int canChange;
    public String logoImg;
    public String jumpUrl;
    public String jumpParam;
    public int advType;//考级视频位置
    public String moreLabel;
    public String background;
    public String advIndex;
    /**
     * Starts at 2 rather than the int default of 0, so a freshly built section reads 2 until
     * assigned.
     */
    public int selectType = 2;
    public String tag;
    public String skipType;
    public String itemId;
    public int nameShowFlag;//label标识
    public String cityName;
    public int selectResionId;
    /**
     * Starts at 1, unlike the other int fields here, which start at 0.
     */
    public int videoSelectType = 1;
}
