/*
 * One home page block with its HomeSectionBean children, layout counters and background and param
 * strings, all public and unchecked.
 */
package com.telvario.magic.bean;

import java.util.List;

public class HomePageBean {

    public int blockId;
    public String blockName;
    public String blockIndex;
    public String backgroundImg;
    public String flashImg;
    public List<HomeSectionBean> children;
    public int blockType;
    public int childCount;
    public int flashNum;
    public int parentBlockId;
    public int sort;
    public int typeId;
    public String background;
    public String param;
}
