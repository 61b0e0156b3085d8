/*
 * An InstitutionDetailItem whose item type is just the int passed to its constructor.
 */
package com.telvario.magic.art.entity;

/**
 * 临时代表多类型RecycleView的多种项目
 */
public class Temp implements InstitutionDetailItem {
    private int type;

    public Temp(int type) {
        this.type = type;
    }

    @Override
    public int getItemType() {
        return type;
    }
}
