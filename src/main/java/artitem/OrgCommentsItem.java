package artitem;

import com.telvario.magic.art.entity.InsDetailComment;
import com.telvario.magic.art.entity.InstitutionDetailItem;

import java.util.List;

/**
 * The comments row: the first comment, the comment count and the institution's score.
 */
public class OrgCommentsItem implements InstitutionDetailItem {

    private final List<InsDetailComment> comments;
    private final int count;
    private final float score;

    public OrgCommentsItem(List<InsDetailComment> comments, int count, float score) {
        this.comments = comments;
        this.count = count;
        this.score = score;
    }

    @Override
    public int getItemType() {
        return TYPE_COMMENT;
    }

    public List<InsDetailComment> getComments() {
        return comments;
    }

    public String getCommentText() {
        return "评价(" + count + ")";
    }

    public float getScore() {
        return score;
    }
}
