package com.telvario.magic.network.bean;

import java.io.Serializable;

/**
 * One work of a programme's challenge (DareAtcBean's worksList): its cover or video address.
 */
public class WorkBean implements Serializable {

    private String resourceUrl;

    public String getResourceUrl() {
        return resourceUrl;
    }
}
