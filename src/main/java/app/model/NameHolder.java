/*
 * Holds a mutable public name string, which getName returns unchanged.
 */
package app.model;

/**
 * 名称持有对象
 */
public class NameHolder {
    public String name;

    public NameHolder(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
