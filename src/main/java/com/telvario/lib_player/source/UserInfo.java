/*
 * Holds one mutable flag recording whether the user has VIP status.
 */
package com.telvario.lib_player.source;

public final class UserInfo {
    private boolean isVip;

    public boolean isVip() {
        return isVip;
    }

    public void setVip(boolean vip) {
        isVip = vip;
    }
}
