package com.telvario.play.entity;

import java.io.Serializable;

/**
 * @描述：释放内存
 */
public class ReleaseBus implements Serializable {
}
