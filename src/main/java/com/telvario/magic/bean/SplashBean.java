package com.telvario.magic.bean;

/**
 * 启动类
 *
 */
public class SplashBean {
}
