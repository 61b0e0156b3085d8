/*
 * Requires each implementer to supply its display text through getShowContent.
 */
package com.telvario.common.entity;

public interface IBottomListItem {
    String getShowContent();
}
