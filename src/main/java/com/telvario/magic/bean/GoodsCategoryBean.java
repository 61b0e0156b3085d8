/*
 * One goods category as public fields. Every field is held as a String, including grade, sort and
 * parent.
 */
package com.telvario.magic.bean;

public class GoodsCategoryBean {
  public String imagePath;
  public String createTime;
  public String name;
  public String chantId;
  public String del;
  public String treePath;
  public String createDate;
  public String modifyTime;
  public String id;
  public String grade;
  public String smallCategoryList;
  public String parent;
  public String modifyDate;
  public String sort;
}
