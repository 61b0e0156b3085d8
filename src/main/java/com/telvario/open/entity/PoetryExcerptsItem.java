/*
 * Holds one line of a poem excerpt, with flags for whether it may be selected and whether it
 * currently is. Equality and hashing use only id. Two items with the same id but different text or
 * flags therefore compare equal and collide in sets and maps.
 */
package com.telvario.open.entity;

import java.util.Objects;

public class PoetryExcerptsItem {
    public boolean canSelected;
    public String content;
    public int id;
    public boolean isSelected;

    public PoetryExcerptsItem(int id, String content, boolean canSelected) {
        this.id = id;
        this.content = content;
        this.canSelected = canSelected;
    }

    public PoetryExcerptsItem(int id, String content, boolean canSelected, boolean isSelected) {
        this.id = id;
        this.content = content;
        this.canSelected = canSelected;
        this.isSelected = isSelected;
    }

    @Override
    public boolean equals(Object obj) {
        boolean equal = true;
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        if (this.id != ((PoetryExcerptsItem) obj).id) {
            equal = false;
        }
        return equal;
    }

    @Override
    public int hashCode() {
        return Objects.hash(Integer.valueOf(this.id));
    }
}
