package emotion;

import com.telvario.magic.im.R;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The chat's emotions, in the order the emotion panel shows them.
 */
public final class EmotionData {

    private static final List<EmotionItem> EMOTIONS = Collections.unmodifiableList(Arrays.asList(
            new EmotionItem("[微笑]", R.drawable.im_emotion_smile),
            new EmotionItem("[大笑]", R.drawable.im_emotion_laugh),
            new EmotionItem("[爱心]", R.drawable.im_emotion_heart),
            new EmotionItem("[点赞]", R.drawable.im_emotion_like),
            new EmotionItem("[哭泣]", R.drawable.im_emotion_cry),
            new EmotionItem("[惊讶]", R.drawable.im_emotion_surprise),
            new EmotionItem("[鼓掌]", R.drawable.im_emotion_clap)));

    private EmotionData() {
    }

    public static List<EmotionItem> getEmotions() {
        return EMOTIONS;
    }

    /** The emotion a text stands for, or null. */
    public static EmotionItem find(String text) {
        for (EmotionItem item : EMOTIONS) {
            if (item.text.equals(text)) {
                return item;
            }
        }
        return null;
    }
}
