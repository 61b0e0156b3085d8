/*
 * Wraps a list of ShowBean video entries. ShowBean is a non-static inner class, so every instance
 * keeps a reference to its enclosing StoreShowBean; the sizes and likeNum default to 0.
 */
package com.telvario.magic.bean;

import java.util.List;

public class StoreShowBean {


    public List<ShowBean> list;

    public class ShowBean {

        public int videoHeight;
        public String userName;
        public String babyName;
        public String userId;
        public String userHeaderImage;
        public int likeNum;
        public boolean myLike;
        public int videoWidth;
        public String mallGoodsId;
        public String videoImage;
        public String videoId;
        public String videoUrl;
        public String title;

    }
}
