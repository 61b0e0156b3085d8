package com.taobao.weex.dom;

/**
 * Stand-in for the Weex SDK's page node that a component is made for (its attributes and styles
 * come from the page's script, which does not run here).
 */
public class WXDomObject {
}
