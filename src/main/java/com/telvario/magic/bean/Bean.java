/*
 * Empty class with no fields or methods; its instances carry no data.
 */
package com.telvario.magic.bean;

public class Bean {
}
