/*
 * Wraps a single int count with a getter and setter; it reads 0 until set.
 */
package com.telvario.magic.network.resp;

import java.io.Serializable;

public class PickFruitOptionResp implements Serializable
{
    private int harvestFruit;

    public int getHarvestFruit() {
        return harvestFruit;
    }

    public void setHarvestFruit(int harvestFruit) {
        this.harvestFruit = harvestFruit;
    }
}
