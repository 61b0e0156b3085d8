package listener;

/**
 * A player screen that shows the comment count of its comment tab.
 */
public interface CommentCountListener {

    void onCommentCount(int count);
}
