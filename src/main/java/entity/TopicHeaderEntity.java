package entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * The "topics" title row above the topic cards of a comment list.
 */
public class TopicHeaderEntity implements MultiItemEntity {

    /** PlayCommentAdapter binds type 1 to its topic header layout. */
    @Override
    public int getItemType() {
        return 1;
    }
}
