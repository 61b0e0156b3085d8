package text;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Topics written in a text as "#name#".
 */
public final class TopicUtils {

    private static final Pattern TOPIC = Pattern.compile("#[^#\\s]+#");

    private TopicUtils() {
    }

    /** Each "#name#" of the text, with its '#' marks, in the order they appear; none for null. */
    public static List<String> findTopics(String text) {
        List<String> topics = new ArrayList<>();
        if (text == null) {
            return topics;
        }
        Matcher matcher = TOPIC.matcher(text);
        while (matcher.find()) {
            topics.add(matcher.group());
        }
        return topics;
    }
}
