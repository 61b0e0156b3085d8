package emotion;

/**
 * One emotion: the text it stands for in a message (e.g. "[微笑]") and its picture.
 */
public class EmotionItem {
    public final String text;
    public final int imageRes;

    public EmotionItem(String text, int imageRes) {
        this.text = text;
        this.imageRes = imageRes;
    }
}
