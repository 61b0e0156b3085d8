package events;

/**
 * A comment written in the goods comment dialog: its text, the goods, order and SKU it is about,
 * and, for a reply, the comment answered with that comment's author and text.
 */
public class CommentEvent {
    private final String estimateDes;
    private final String goodsId;
    private final String orderId;
    private final String skuId;
    private String replyId;
    private String replyAuthor;
    private String replyContent;

    public CommentEvent(String estimateDes, String goodsId, String orderId, String skuId) {
        this.estimateDes = estimateDes;
        this.goodsId = goodsId;
        this.orderId = orderId;
        this.skuId = skuId;
    }

    public CommentEvent reply(String replyId, String replyAuthor, String replyContent) {
        this.replyId = replyId;
        this.replyAuthor = replyAuthor;
        this.replyContent = replyContent;
        return this;
    }

    public String getEstimateDes() {
        return estimateDes;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getSkuId() {
        return skuId;
    }

    public String getReplyId() {
        return replyId;
    }

    public String getReplyAuthor() {
        return replyAuthor;
    }

    public String getReplyContent() {
        return replyContent;
    }
}
