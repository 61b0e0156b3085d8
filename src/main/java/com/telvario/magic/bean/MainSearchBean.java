/*
 * Search results with counts and separate video and program lists; nothing here ties the counts to
 * the list sizes.
 */
package com.telvario.magic.bean;

import java.util.List;

public class MainSearchBean {

    public int videoCount;

    public int totalCount;

    public List<SearchVideoBean> videos;

    public List<SearchProgramBean> programs;
}
