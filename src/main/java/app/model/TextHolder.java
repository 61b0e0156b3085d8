/*
 * Holds a mutable public text string, which getText returns unchanged.
 */
package app.model;

/**
 * 文本持有对象
 */
public class TextHolder {
    public String text;

    public TextHolder(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
