package popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telvario.magic.art.R;
import com.telvario.magic.art.entity.SearchOrderBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The school search's sort choices (the server's order list) under the filter bar; a tap closes
 * it and hands the order's name and value to the listener.
 */
public class SortPopupWindow extends PopupWindow {

    public interface OnSortSelectedListener {
        void onSortSelected(String name, int order);
    }

    public final BaseQuickAdapter<SearchOrderBean, BaseViewHolder> adapter;
    public OnSortSelectedListener listener;

    public SortPopupWindow(Context context) {
        super(context);
        View contentView = LayoutInflater.from(context).inflate(R.layout.art_popup_sort, null, false);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(0x66000000));
        setOutsideTouchable(true);
        RecyclerView list = contentView.findViewById(R.id.rv_list);
        list.setLayoutManager(new LinearLayoutManager(context));
        adapter = new BaseQuickAdapter<SearchOrderBean, BaseViewHolder>(R.layout.art_item_popup_text, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, SearchOrderBean item) {
                helper.setText(R.id.tv_name, item.orderName);
            }
        };
        adapter.setOnItemClickListener((a, view, position) -> {
            SearchOrderBean order = adapter.getItem(position);
            dismiss();
            if (listener != null && order != null) {
                listener.onSortSelected(order.orderName, order.order);
            }
        });
        list.setAdapter(adapter);
    }

    public void setData(List<SearchOrderBean> data) {
        adapter.setNewData(data == null ? new ArrayList<>() : data);
    }

    public void setOnItemClickListener(OnSortSelectedListener listener) {
        this.listener = listener;
    }
}
