/*
 * One tracking step: two time strings and its context text, all null until set.
 */
package com.telvario.magic.bean;

public class ExpressStepBean {
  public String time;
  public String ftime;
  public String context;
}
