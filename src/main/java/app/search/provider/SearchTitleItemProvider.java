/*
 * Binds a search section header whose text is the search name, a dash and the type name, with only
 * the search name coloured, and whose bottom padding depends on the wrapper's type.
 */
package app.search.provider;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.telvario.magic.R;
import com.telvario.magic.bean.SearchBaseBean;
import com.telvario.magic.bean.SearchTitleBean;

public class SearchTitleItemProvider extends BaseItemProvider<SearchBaseBean<SearchTitleBean>, BaseViewHolder> {

    @Override
    public int viewType() {
        return 997;
    }

    @Override
    public int layout() {
        return R.layout.item_search_title;
    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, SearchBaseBean<SearchTitleBean> searchBaseBean, int position) {
        SearchTitleBean titleBean = searchBaseBean.getT();
        // Type 1 removes all padding. Any other type gets a bottom padding of library_dp_8 and
        // zero on the other three sides.
        if(searchBaseBean.getType() == 1){
            baseViewHolder.itemView.setPadding(0,0,0,0);
        }else
            baseViewHolder.itemView.setPadding(0,0,0,mContext.getResources().getDimensionPixelSize(R.dimen.library_dp_8));
            // Only the padding call belongs to the else, so this line and the ones below run for
            // every type.
            TextView textView = baseViewHolder.getView(R.id.tv_title);
            textView.setVisibility(View.VISIBLE);
            // E.g. searchName "milk" and typeName "Shop" give "milk-Shop". The span covers 0 to 4,
            // so it colours "milk" but not the dash or the type name.
            SpannableString spannableString = new SpannableString(titleBean.getSearchName()+"-"+titleBean.getTypeName());
            //设置前景色
              spannableString.setSpan(new
            ForegroundColorSpan(ContextCompat.getColor(mContext,R.color.common_text_color_33)), 0, titleBean.getSearchName().length(),
              Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(spannableString);

    }
}
