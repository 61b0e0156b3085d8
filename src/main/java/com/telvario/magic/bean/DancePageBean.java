/*
 * Holds one dance page block as plain public fields, with its child sections in children and
 * optional share data in the nested ShareInfo.
 */
package com.telvario.magic.bean;

import java.util.List;

public class DancePageBean {
    public int blockId;
    public String blockName;
    public String blockIndex;
    public String backgroundImg;
    public String flashImg;
    public List<DanceSectionBean> children;
    public int blockType;
    public int childCount;
    public int flashNum;
    public int parentBlockId;
    public int sort;
    public int typeId;
    public ShareInfo shareInfo;

    /**
     * ShareInfo is an inner class, not a static one, so each instance needs an enclosing
     * DancePageBean, as in page.new ShareInfo().
     */
    public class ShareInfo {
        public String shareUrl;
        public String shareTitle;
        public String shareDes;
        public String sharePic;
    }
}
