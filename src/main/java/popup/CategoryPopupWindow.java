package popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telvario.magic.art.R;
import com.telvario.magic.art.entity.SearchCategoryBean;

import java.util.ArrayList;
import java.util.List;

/**
 * A two-column picker under the school search's filter bar. The left column lists the first
 * level; a tap there selects it and tells the listener (the page then loads its second level).
 * The right column lists each second-level entry followed by its third-level entries; a tap on a
 * third-level entry (or on a second-level entry that has none) closes the popup and tells the
 * listener. The selected ids are highlighted.
 */
public class CategoryPopupWindow extends PopupWindow {

    public interface CategoryItemClickListener {
        void onItemSelected(String name, String firstId);

        void onItemSelected(String name, String secondId, String thirdId);
    }

    /** A right-column row: a second-level entry (third == null) or one of its third-level entries. */
    public static class Row {
        public final SearchCategoryBean second;
        public final SearchCategoryBean third;

        Row(SearchCategoryBean second, SearchCategoryBean third) {
            this.second = second;
            this.third = third;
        }
    }

    public final BaseQuickAdapter<SearchCategoryBean, BaseViewHolder> firstAdapter;
    public final BaseQuickAdapter<Row, BaseViewHolder> secondAdapter;
    public CategoryItemClickListener listener;
    public String selectedFirstId;
    public String selectedSecondId;
    public String selectedThirdId;

    public CategoryPopupWindow(Context context) {
        super(context);
        View contentView = LayoutInflater.from(context).inflate(R.layout.art_popup_category, null, false);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(0x66000000));
        setOutsideTouchable(true);

        firstAdapter = new BaseQuickAdapter<SearchCategoryBean, BaseViewHolder>(R.layout.art_item_popup_text, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, SearchCategoryBean item) {
                helper.setText(R.id.tv_name, item.typeName);
                helper.setTextColor(R.id.tv_name, TextUtils.equals(item.id, selectedFirstId) ? 0xFF00B0EC : 0xFF333333);
            }
        };
        firstAdapter.setOnItemClickListener((a, view, position) -> {
            SearchCategoryBean item = firstAdapter.getItem(position);
            selectedFirstId = item.id;
            firstAdapter.notifyDataSetChanged();
            if (listener != null) {
                listener.onItemSelected(item.typeName, item.id);
            }
        });
        RecyclerView first = contentView.findViewById(R.id.rv_first);
        first.setLayoutManager(new LinearLayoutManager(context));
        first.setAdapter(firstAdapter);

        secondAdapter = new BaseQuickAdapter<Row, BaseViewHolder>(R.layout.art_item_popup_text, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, Row row) {
                boolean selected = row.third == null
                        ? TextUtils.equals(row.second.id, selectedSecondId) && TextUtils.isEmpty(selectedThirdId)
                        : TextUtils.equals(row.third.id, selectedThirdId);
                helper.setText(R.id.tv_name, row.third == null ? row.second.typeName : "    " + name(row.third));
                helper.setTextColor(R.id.tv_name, selected ? 0xFF00B0EC : row.third == null ? 0xFF888888 : 0xFF333333);
            }
        };
        secondAdapter.setOnItemClickListener((a, view, position) -> {
            Row row = secondAdapter.getItem(position);
            boolean hasThird = row.second.subCategoryList != null && !row.second.subCategoryList.isEmpty();
            if (row.third == null && hasThird) {
                return;
            }
            SearchCategoryBean picked = row.third == null ? row.second : row.third;
            selectedSecondId = row.second.id;
            selectedThirdId = row.third == null ? "" : row.third.id;
            dismiss();
            if (listener != null) {
                listener.onItemSelected(name(picked), row.second.id, selectedThirdId);
            }
        });
        RecyclerView second = contentView.findViewById(R.id.rv_second);
        second.setLayoutManager(new LinearLayoutManager(context));
        second.setAdapter(secondAdapter);
    }

    static String name(SearchCategoryBean bean) {
        return TextUtils.isEmpty(bean.shortName) ? bean.typeName : bean.shortName;
    }

    public void setOnItemClickListener(CategoryItemClickListener listener) {
        this.listener = listener;
    }

    public void setFirstLevelData(List<SearchCategoryBean> data) {
        firstAdapter.setNewData(data == null ? new ArrayList<>() : data);
    }

    public void setSecondLevelData(List<SearchCategoryBean> data) {
        List<Row> rows = new ArrayList<>();
        if (data != null) {
            for (SearchCategoryBean second : data) {
                rows.add(new Row(second, null));
                if (second.subCategoryList != null) {
                    for (SearchCategoryBean third : second.subCategoryList) {
                        rows.add(new Row(second, third));
                    }
                }
            }
        }
        secondAdapter.setNewData(rows);
    }

    public void clearSecondLevel() {
        secondAdapter.setNewData(new ArrayList<>());
    }

    public void setSelectedFirstId(String id) {
        selectedFirstId = id;
        firstAdapter.notifyDataSetChanged();
    }

    public void setSelectedSecondId(String id) {
        selectedSecondId = id;
        secondAdapter.notifyDataSetChanged();
    }

    public void setSelectedThirdId(String id) {
        selectedThirdId = id;
        secondAdapter.notifyDataSetChanged();
    }
}
