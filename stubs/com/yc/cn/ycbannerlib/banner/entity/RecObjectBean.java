// Stand-in for YCBannerLib (com.yc.cn.ycbannerlib.banner.entity.RecObjectBean): the body of the
// app's recommendation API answer, the list of banner / advert entries.
package com.yc.cn.ycbannerlib.banner.entity;

import java.util.List;

public class RecObjectBean {
    public List<UniversalBean> allAdvList;
}
