/*
 * Binds one cell in a two-column grid of show posts: the post image, the like icon and count, the
 * author's avatar and name, the text, and a view whose visibility follows isVip(). convert sets
 * the margins by column and fills every view. The row's click listener is attached only in
 * convertPayloads, so a row gets one only after a payload bind.
 */
package app.search.provider;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.telvario.magic.R;
import com.telvario.magic.bean.SearchBaseBean;
import com.telvario.magic.bean.SearchShowBean;

import java.util.ArrayList;
import java.util.List;

import app.image.ImageLoader2;
import listener.DebouncedClickListener;

public class ShowItemProvider extends BaseItemProvider<SearchBaseBean<SearchShowBean>, BaseViewHolder> {
    @Override
    public int viewType() {
        return 2;
    }

    @Override
    public int layout() {
        return R.layout.item_search_show;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, SearchBaseBean<SearchShowBean> item, int position) {
        SearchShowBean showBean = item.getT();
        // The outer edge gets twice the inner gap: a left cell gets leftMargin 2·space and
        // rightMargin space, and a right cell the reverse. E.g. if library_dp_8 resolves to 24 px,
        // a left cell gets 48 px on the left and 24 px on the right.
        int space = mContext.getResources().getDimensionPixelSize(R.dimen.library_dp_8);
        // The cast holds only when the RecyclerView uses a GridLayoutManager; any other layout
        // params type throws ClassCastException.
        GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) helper.itemView.getLayoutParams();

        if (showBean.isLeft()) {
            layoutParams.leftMargin = space * 2;
            layoutParams.rightMargin = space;
        } else {
            layoutParams.rightMargin = 2 * space;
            layoutParams.leftMargin = space;
        }
        // Setting the params back makes the view request a new layout with the changed margins.
        helper.itemView.setLayoutParams(layoutParams);
        // Like status 0 shows the off icon, and any other value shows the on icon.
        helper.setImageResource(R.id.iv_love, showBean.getLikeStatus() == 0 ? R.drawable.icon_show_love_off : R.drawable.icon_show_love_on);
        helper.setGone(R.id.iv_vip, showBean.isVip());
        if (TextUtils.isEmpty(showBean.getResourceUrl())) {
            helper.setImageResource(R.id.iv_show, R.drawable.icon_img_default);
        } else {
            ImageView ivShow = helper.getView(R.id.iv_show);
            // The image loads through loadFit with fixed arguments 342 and 609, and an empty URL
            // shows the default image instead.
            ImageLoader2.loadFit(mContext, ivShow, showBean.getResourceUrl(), 342, 609);
        }
        if (TextUtils.isEmpty(showBean.getUserIcon())) {
            helper.setImageResource(R.id.iv_user_icon, R.drawable.icon_avatar_oval_default);
        } else {
            ImageView ivUserIcon = helper.getView(R.id.iv_user_icon);
            ImageLoader2.loadWithTransition(mContext, ivUserIcon, showBean.getUserIcon());
        }
        helper.setText(R.id.tv_baby_name, showBean.getUserName());
        helper.setText(R.id.tv_love_num, String.valueOf(showBean.getLikes()));
        helper.setText(R.id.tv_show_content, showBean.getContent());
    }

    @Override
    public void convertPayloads(@NonNull BaseViewHolder helper, SearchBaseBean<SearchShowBean> item, int position, @NonNull List<Object> payloads) {

        // Each payload bind sets a new listener, replacing the one from any earlier payload bind.
        helper.itemView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View view) {
                List<String> strings = new ArrayList<>();
                // Each payload is cast to SearchBaseBean, and only those wrapping a SearchShowBean
                // add their id to the list.
                for (int i = 0; i < payloads.size(); i++) {
                    if (((SearchBaseBean) payloads.get(i)).getT() instanceof SearchShowBean) {
                        strings.add(((SearchShowBean) ((SearchBaseBean) payloads.get(i)).getT()).getId());
                    }
                }
            }
        });
    }
}
