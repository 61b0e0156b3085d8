/*
 * Holds a shipment tracking reply as string fields, with the list of ExpressStepBean steps in
 * data.
 */
package com.telvario.magic.bean;

import java.util.ArrayList;

public class ExpressBean {
  public String message;
  public String state;
  public String status;
  public String condition;
  public String com;
  public String nu;
  public String ischeck;
  public ArrayList<ExpressStepBean> data;
}
