/*
 * Binds a user search result row: avatar, name, follower count and a follow button whose label,
 * text colour and background depend on the user's follow status. After a login check, a tap on the
 * button hands the requested status and the row position to the OnFollowClickListener given to the
 * constructor. Nothing in this row changes the button after that tap. A tap elsewhere on the row
 * opens the user's page through openMyBabyShow. convertPayloads only sets the view with id view
 * from the position and the payload count.
 */
package app.search.provider;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.telvario.magic.R;
import com.telvario.magic.bean.SearchBaseBean;
import com.telvario.magic.bean.SearchUserBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.image.ImageLoader2;
import app.router2.AppRouter;
import user.UserSession;
import listener.DebouncedClickListener;

public class SearchUserItemProvider extends BaseItemProvider<SearchBaseBean<SearchUserBean>, BaseViewHolder> {
    public SearchUserItemProvider(OnFollowClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int viewType() {
        return 3;
    }

    @Override
    public int layout() {
        return R.layout.item_search_baby;
    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, SearchBaseBean<SearchUserBean> item, int position) {
        final SearchUserBean user = item.getT();
        ImageView ivUserIcon = baseViewHolder.getView(R.id.iv_user_icon);
        if (TextUtils.isEmpty(user.getUserIcon())) {
            ivUserIcon.setImageResource(R.drawable.icon_avatar_default);
        } else {
            ImageLoader2.loadWithTransition(mContext, ivUserIcon, user.getUserIcon());
        }
        baseViewHolder.setText(R.id.tv_baby_name, user.getBabyName());
        baseViewHolder.setText(R.id.tv_follow_num, String.valueOf(user.getFollowNum()));
        final TextView tvIsFollow = baseViewHolder.getView(R.id.tv_is_follow);

        // Statuses 3, 2 and 1 each get their own label, and any other value, including 0, falls to
        // the last branch. Only status 1 uses grey text. Status 2 and the fallback share the
        // shape_btn_follow_off background.
        if (user.getFollowStatus() == 3) {
            tvIsFollow.setText("互相关注");
            tvIsFollow.setTextColor(mContext.getResources().getColor(R.color.color_ffffff));
            tvIsFollow.setBackgroundResource(R.drawable.shape_btn_follow_on);
        } else if (user.getFollowStatus() == 2) {
            tvIsFollow.setText("互关");
            tvIsFollow.setTextColor(mContext.getResources().getColor(R.color.color_ffffff));
            tvIsFollow.setBackgroundResource(R.drawable.shape_btn_follow_off);
        } else if (user.getFollowStatus() == 1) {
            tvIsFollow.setText("已关注");
            tvIsFollow.setTextColor(mContext.getResources().getColor(R.color.color_a7a7a7));
            tvIsFollow.setBackgroundResource(R.drawable.shape_btn_follow);
        } else {
            tvIsFollow.setText("关注");
            tvIsFollow.setTextColor(mContext.getResources().getColor(R.color.color_ffffff));
            tvIsFollow.setBackgroundResource(R.drawable.shape_btn_follow_off);

        }
        tvIsFollow.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View view) {
                // Nothing is sent unless checkLogin(true) returns true, and a null listener makes
                // the tap do nothing.
                if (UserSession.checkLogin(true)) {
                    if (listener != null) {
                        // Statuses 1 and 3 request 0 and every other status requests 1; e.g.
                        // status 2 sends 1. The position is the one from this bind, and the last
                        // argument is always false here.
                        listener.onFollowRequested(user.getUserId(), user.getFollowStatus() == 1 || user.getFollowStatus() == 3 ? 0 : 1, position, false);
                    }
                }
            }
        });
        // Taps outside the follow button land on the row itself and open that user's page.
        baseViewHolder.itemView.setOnClickListener((v) -> openMyBabyShow(user, v));
    }

    @Override
    public void convertPayloads(@NonNull BaseViewHolder helper, SearchBaseBean<SearchUserBean> item, int position, @NonNull List<Object> payloads) {
        // The flag for R.id.view is false only at position payloads.size() - 1; e.g. with 2
        // payloads, position 1 gets false.
        helper.setGone(R.id.view, position != payloads.size() - 1);
    }

    /**
     * Builds a one-entry map that holds only userId and routes to /newBabyShow/mine with it.
     */
    public static void openMyBabyShow(SearchUserBean item, View view) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("userId", item.getUserId());
        AppRouter.routeWithParams("/newBabyShow/mine", paramsMap);
    }

    /**
     * Public and set by the constructor. It may be null, and the click handler checks for that
     * before calling it.
     */
    public OnFollowClickListener listener;

    public interface OnFollowClickListener {

        /**
         * followStatus here is the requested state worked out in the click handler, not the user's
         * current status.
         */
        void onFollowRequested(String userId, int followStatus, int position, boolean isMonthEndTopUp);

    }

}
