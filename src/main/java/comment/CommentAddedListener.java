package comment;

/**
 * Told when the comment dialog has posted a comment or a reply.
 */
public interface CommentAddedListener {

    void onCommentAdded();
}
