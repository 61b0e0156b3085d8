/*
 * Holds two strings, a bundle id and a type, stored and read back unchanged through accessors.
 */
package com.telvario.magic.network.resp;

import java.io.Serializable;

public class ActProgramResp implements Serializable
{

    /**
     * A fixed id so that serialized forms stay compatible when fields change.
     */
    private static final long serialVersionUID = -4275885290149486068L;
    private String tvBundleId;
    private String type;

    public String getTvBundleId() {
        return tvBundleId;
    }

    public String getType() {
        return type;
    }


    public void setTvBundleId(String tvBundleId) {
        this.tvBundleId = tvBundleId;
    }

    public void setType(String type) {
        this.type = type;
    }
}
