/*
 * A titled group of hot search words kept as a list of strings.
 */
package com.telvario.magic.bean;

import java.util.List;

public class HotWordsBean {
    public String title;
    public List<String> searchItems;
}
