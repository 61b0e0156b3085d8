package callback;

/**
 * Clicks on a video detail page (programme or course): its rows, banner, share and favourite.
 * Each page reacts to the clicks its rows have, so every one has an empty default.
 */
public interface OnVideoPageClickListener {

    default void onFavoriteClick() {
    }

    default void onShareRequested() {
    }

    default void onShareClick() {
    }

    default void onVideoClick(String id, String coverUrl) {
    }

    default void onSeriesClick(String id, String businessKey, String seriesId, int seriesIndex) {
    }

    default void onEpisodeClick(String id, String albumId, String index, String title) {
    }

    default void onRelatedClick(String id, String albumId, String index, String title) {
    }

    default void onDailyClick(String id, String albumId, String index, String title) {
    }

    default void onBannerClick(String businessKey, String resId) {
    }

    default void onItemClick(String itemId, String selectedId, String key, int type) {
    }

    default void onSelectClick(String itemId, String businessId, String cover, String type) {
    }

    default void onWorkClick(String itemId, String businessId, String cover, String type) {
    }

    default void onRecommendClick(String itemId, String businessId) {
    }

    default void onReplyClick(String itemId, String businessId, String userId, String headImg) {
    }
}
