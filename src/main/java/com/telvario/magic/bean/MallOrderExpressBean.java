package com.telvario.magic.bean;

import java.util.ArrayList;

public class MallOrderExpressBean {


    /**
     * message : ok
     * nu : 快递单号
     * ischeck : 1
     * condition : 00
     * com : tiantian
     * status : 200
     * state : 3
     * data : [{"time":"2018-08-15 05:35:46","ftime":"2018-08-15 05:35:46","context":"已发往深圳市","location":"","areaCode":"","areaName":""},{"areaCode":"","areaName":"","time":"2018-08-15 08:12:23","ftime":"2018-08-15 08:12:23","context":"已到达公司上车处","location":""}]
     */

    public String message;
    public String nu;
    public String ischeck;
    public String condition;
    public String com;
    /**
     * status and state arrive as text, for example "200" and "3". Compare them as strings, not
     * numbers.
     */
    public String status;
    public String state;
    /**
     * Each step carries time and ftime. The sample lists the steps oldest first.
     */
    public ArrayList<ExpressStepBean> data;

}
