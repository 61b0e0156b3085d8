package com.telvario.magic.network.bean;

import java.io.Serializable;

/**
 * One work of a programme's challenge (DareAtcBean's worksList): its id, its resource's id and its
 * cover or video address.
 */
public class WorkBean implements Serializable {

    private String id;
    private String resourceId;
    private String resourceUrl;

    public String getId() {
        return id;
    }

    public String getResourceId() {
        return resourceId;
    }

    public String getResourceUrl() {
        return resourceUrl;
    }
}
