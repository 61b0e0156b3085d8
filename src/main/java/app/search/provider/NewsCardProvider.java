/*
 * Binds a news search result: image or placeholder, title, a label chosen from the type code, a
 * relative time from DateUtils2.timeAgo, and a click that opens CampaignDetailActivity with the
 * news id. A payload rebind only toggles the divider, the same way as for goods rows.
 */
package app.search.provider;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import app.image.ImageLoader2;
import app.util.DateUtils2;
import listener.DebouncedClickListener;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.telvario.magic.R;
import com.telvario.magic.bean.SearchBaseBean;
import com.telvario.magic.bean.SearchNewsBean;
import com.telvario.magic.ui.CampaignDetailActivity;

import java.util.List;

public class NewsCardProvider extends BaseItemProvider<SearchBaseBean<SearchNewsBean>, BaseViewHolder> {
    @Override
    public void convert(@NonNull BaseViewHolder helper, SearchBaseBean<SearchNewsBean> item, int position) {
        final SearchNewsBean news=item.getT();
        ImageView ivCover=helper.getView(R.id.ivNews);
        if (TextUtils.isEmpty(news.getResUrl())) {
            ivCover.setImageResource(R.drawable.bg_default_holder);
        } else {
            ImageLoader2.loadPlaceholder(mContext, ivCover, news.getResUrl());
        }
        helper.setText(R.id.tvTitle, news.getTitle());
        // Only these four type codes have label text; any other code clears it.
        if(TextUtils.equals(news.getType(),"EDU")){
            helper.setText(R.id.tvType,"教育");
        }else if(TextUtils.equals(news.getType(),"CHI")){
            helper.setText(R.id.tvType,"育儿");
        }else if(TextUtils.equals(news.getType(),"LIFE")){
            helper.setText(R.id.tvType,"生活");
        }else if(TextUtils.equals(news.getType(),"MAGEE_TOP")){
            helper.setText(R.id.tvType,"头条");
        }else{
            helper.setText(R.id.tvType,"");
        }
        // The update date is passed to timeAgo unchanged.
        helper.setText(R.id.tvTime, DateUtils2.timeAgo(news.getUpDate()));
        helper.itemView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                CampaignDetailActivity.startActivity(mContext, news.getId());
            }
        });
    }

    @Override
    public void convertPayloads(@NonNull BaseViewHolder helper, SearchBaseBean<SearchNewsBean> item, int position, @NonNull List<Object> payloads) {
        // The divider is visible unless position equals payloads.size() - 1; with 2 payloads, only
        // position 1 hides it.
        boolean mHasVisibleNext = position != payloads.size() - 1;
        helper.setGone(R.id.line, mHasVisibleNext);
    }

    @Override
    public int viewType() {
        return 6;
    }

    @Override
    public int layout() {
        return R.layout.search_news_item;
    }
}
