/*
 * Serializable bean of five text fields plus one list of WorkBean. Every accessor stores or
 * returns the field directly with no checks, so unset fields read as null.
 */
package com.telvario.magic.network.bean;

import java.io.Serializable;
import java.util.List;

public class DareAtcBean implements Serializable {

    private String content;
    private String demoResId;
    private String demoResUrl;
    private String id;
    private String name;
    /**
     * Java serialization of this bean also writes this list, so the list instance and each
     * non-null element in it must be serializable at runtime, or writing fails with
     * NotSerializableException.
     */
    private List<WorkBean> worksList;

    public String getContent() {
        return content;
    }

    public String getDemoResId() {
        return demoResId;
    }

    public String getDemoResUrl() {
        return demoResUrl;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<WorkBean> getWorksList() {
        return worksList;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDemoResId(String demoResId) {
        this.demoResId = demoResId;
    }

    public void setDemoResUrl(String demoResUrl) {
        this.demoResUrl = demoResUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setWorksList(List<WorkBean> worksList) {
        this.worksList = worksList;
    }
}
