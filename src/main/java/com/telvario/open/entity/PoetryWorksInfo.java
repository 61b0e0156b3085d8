/*
 * Flattens a poem work into PoetryExcerptsItem rows. The title gets id 0 and userName gets id 1,
 * and neither is selectable. Each textArray line gets id index + 2. getWrapContent keeps every
 * line and marks as selected those whose index is in defaultTextIndex; getDefWrapContent keeps
 * only those lines. Both need textArray and defaultTextIndex to be non-null.
 */
package com.telvario.open.entity;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class PoetryWorksInfo {
    private List<Integer> defaultTextIndex;
    public String qrcode;
    public String shareTitle;
    public List<String> textArray;
    public String title;
    public String userName;

    public List<PoetryExcerptsItem> getWrapContent() {
        List<PoetryExcerptsItem> contentList = new ArrayList<>();
        contentList.add(new PoetryExcerptsItem(0, this.title, false));
        contentList.add(new PoetryExcerptsItem(1, this.userName, false));
        int initialSize = contentList.size();
        // With three lines and defaultTextIndex [0, 2], the ids run 2, 3, 4 and items 2 and 4
        // start selected. An empty line is never selectable.
        for (int index = 0; index < this.textArray.size(); index++) {
            contentList.add(new PoetryExcerptsItem(index + initialSize, this.textArray.get(index), !TextUtils.isEmpty(this.textArray.get(index)), this.defaultTextIndex.contains(Integer.valueOf(index))));
        }
        return contentList;
    }

    public List<PoetryExcerptsItem> getDefWrapContent() {
        List<PoetryExcerptsItem> contentList = new ArrayList<>();
        contentList.add(new PoetryExcerptsItem(0, this.title, false));
        contentList.add(new PoetryExcerptsItem(1, this.userName, false));
        int initialSize = contentList.size();
        for (int index = 0; index < this.textArray.size(); index++) {
            String text = this.textArray.get(index);
            if (this.defaultTextIndex.contains(Integer.valueOf(index))) {
                contentList.add(new PoetryExcerptsItem(index + initialSize, text, !TextUtils.isEmpty(text), true));
            }
        }
        return contentList;
    }
}
