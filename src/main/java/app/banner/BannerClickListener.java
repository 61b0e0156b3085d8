/*
 * Callback that receives the position of the clicked banner item.
 */
package app.banner;

/**
 * 点击监听
 */
public interface BannerClickListener {

    void OnBannerClick(int itemPosition);

}
