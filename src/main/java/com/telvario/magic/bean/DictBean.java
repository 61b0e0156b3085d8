/*
 * Holds one dictionary entry as four public strings, each null until assigned.
 */
package com.telvario.magic.bean;

public class DictBean {

  public String type;
  public String lable;
  public String value;
  public String id;
}
