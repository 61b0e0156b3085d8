/*
 * List adapter that shows one row per CategoryBean, each with its speKey label and a single-choice
 * tag flow of its options. selectedIndexs keeps the chosen option index for each row. Each row's
 * tag listener updates that entry before calling OnSelectListener.onSelected, so the listener can
 * read the current choices from it. Rows are inflated fresh on every getView call.
 */
package mine;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvario.magic.mine.R;
import com.telvario.magic.bean.CategoryBean;
import com.telvario.magic.bean.CategoryItemBean;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import app.image.ImageLoader2;

import java.util.ArrayList;
import java.util.Set;

import skin.SkinManager;

public class MineCategoryAdapter extends BaseAdapter {
    public Context context;
    public ArrayList<CategoryBean> data = new ArrayList<>();
    /**
     * Holds one entry per category: the selected option index, or -1 for none. It must stay the
     * same size as data, because getView reads it by row position.
     */
    public ArrayList<Integer> selectedIndexs = new ArrayList<>();
    public LayoutInflater mInflater;
    public OnSelectListener listener = null;

    /**
     * With a null list, data stays the empty default and selectedIndexs stays empty, so the
     * adapter shows no rows.
     */
    public MineCategoryAdapter(Context context, ArrayList<CategoryBean> categoryList) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);

        if (categoryList != null) {
            // Keeps the caller's list object rather than a copy. Categories added to it later have
            // no selectedIndexs entry.
            data = categoryList;
            listener = null;
            selectedIndexs.clear();
            for (CategoryBean category : categoryList) {
                selectedIndexs.add(-1);
            }
        }
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public CategoryBean getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // convertView is ignored and a new row is inflated each time, so a row's listeners and
        // selection never carry over from a recycled view.
        View itemView = mInflater.inflate(R.layout.item_mine_mall_index_section7, null);
        SkinManager.getInstance().applySkin(itemView);

        ((TextView) itemView.findViewById(R.id.tv_goods_main)).setText(getItem(position).speKey);
        ((TagFlowLayout) itemView.findViewById(R.id.id_flowlayout)).setAdapter(new TagAdapter<CategoryItemBean>(getItem(position).optionList) {
            @Override
            public View getView(FlowLayout parent, int position, CategoryItemBean category) {
                View tagView = mInflater.inflate(R.layout.item_mine_goods_dialog_quick_tag, (ViewGroup) itemView.findViewById(R.id.id_flowlayout), false);
                SkinManager.getInstance().applySkin(tagView);
                // The tag label shows optdes when it is non-empty and falls back to optName
                // otherwise.
                if (!TextUtils.isEmpty(category.optdes)) {
                    ((TextView)tagView.findViewById(R.id.tv_tag_name)).setText(category.optdes);
                } else {
                    ((TextView)tagView.findViewById(R.id.tv_tag_name)).setText(category.optName);
                }

                // The icon is made visible only when optimg is set; otherwise the icon keeps the
                // visibility its layout gives it.
                if (!TextUtils.isEmpty(category.optimg)) {
                    tagView.findViewById(R.id.iv_tag_icon).setVisibility(View.VISIBLE);
                    ImageLoader2.loadPngHigh(context, (ImageView)tagView.findViewById(R.id.iv_tag_icon), category.optimg, 40, 40);
                }

                return tagView;
            }
        });
        ((TagFlowLayout) itemView.findViewById(R.id.id_flowlayout)).setMaxSelectCount(1);
        ((TagFlowLayout) itemView.findViewById(R.id.id_flowlayout)).setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> indexSet) {
                // With a max select count of 1, the set holds at most one index. The loop stores
                // that index, and an empty set, meaning the tag was deselected, resets the row to
                // -1.
                boolean isSelected = false;
                for (Integer i : indexSet) {
                    isSelected = true;
                    System.out.println(i);
                    // position here is the outer row position captured by getView, not the inner
                    // tag position of the TagAdapter.
                    selectedIndexs.set(position, i);
                }

                if (!isSelected) {
                    selectedIndexs.set(position, -1);
                }

                // Fires only after selectedIndexs has been updated, so the listener sees the new
                // choice.
                if (listener != null) {
                    listener.onSelected();
                }
            }
        });

        // Clicks the stored tag, or the first when none is stored, whenever a row with options is
        // built. Since rows are rebuilt on each getView, this repeats every time.
        int selIndex = selectedIndexs.get(position) >= 0 ? selectedIndexs.get(position) : 0;
        // Skips the click when the row has too few tags. For example, a stored index of 2 with 2
        // tags gives 2 > 2, which is false, and a row with no options has 0 children.
        if (((TagFlowLayout) itemView.findViewById(R.id.id_flowlayout)).getChildCount() > selIndex) {
            ((TagFlowLayout) itemView.findViewById(R.id.id_flowlayout)).getChildAt(selIndex).performClick();
        }


        return itemView;
    }

    /**
     * Called with no arguments; read selectedIndexs to get each row's choice.
     */
    public interface OnSelectListener {
        void onSelected();
    }

}
