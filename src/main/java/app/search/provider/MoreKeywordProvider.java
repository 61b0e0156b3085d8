/*
 * Renders the "see more" footer row, with a fixed label placed before the keyword. Tapping the
 * bottom area posts a SearchKeywordEvent carrying that keyword on the default EventBus for any
 * registered subscriber.
 */
package app.search.provider;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.telvario.magic.R;
import com.telvario.magic.bean.SearchBaseBean;

import org.greenrobot.eventbus.EventBus;

import events.SearchKeywordEvent;

public class MoreKeywordProvider extends BaseItemProvider<SearchBaseBean<String>, BaseViewHolder> {
    @Override
    public void convert(@NonNull BaseViewHolder helper, SearchBaseBean<String> item, int position) {
        String keyword=item.getT();
        helper.setText(R.id.tvKeyword,"查看更多"+keyword);
        // The lambda captures this bind's keyword, so a recycled row posts its current keyword.
        helper.getView(R.id.llBottom).setOnClickListener(v->{postSearchKeyword(keyword,v);});
    }

    public static void postSearchKeyword(String keyword, View v){
        EventBus.getDefault().post(new SearchKeywordEvent(keyword));
    }

    @Override
    public int viewType() {
        return 998;
    }

    @Override
    public int layout() {
        return R.layout.search_bottom_item;
    }
}
