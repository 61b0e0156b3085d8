/*
 * Carries three string values, alyId, alyUrl and id, as a serializable bean. Each field starts
 * null, and its getter returns whatever its setter last stored, unchecked.
 */
package com.telvario.magic.network.bean;

import java.io.Serializable;

public class AlyBean implements Serializable {

    private String alyId;
    private String alyUrl;
    private String id;

    public String getAlyId() {
        return alyId;
    }

    public String getAlyUrl() {
        return alyUrl;
    }

    public String getId() {
        return id;
    }

    public void setAlyId(String alyId) {
        this.alyId = alyId;
    }

    public void setAlyUrl(String alyUrl) {
        this.alyUrl = alyUrl;
    }

    public void setId(String id) {
        this.id = id;
    }
}
