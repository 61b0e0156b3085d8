package com.telvario.magic.bean;

/**
 * One mall category: {"id":"19000","name":"...","chantCate":"clothing","type":"the_beauty"}.
 */
public class MallCategoryBean implements java.io.Serializable {
    private String id;
    private String name;
    private String chantCate;
    private String type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getChantCate() {
        return chantCate;
    }

    public void setChantCate(String chantCate) {
        this.chantCate = chantCate;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
