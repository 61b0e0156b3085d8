/*
 * Shows one row per category with its name and a wrapping flow of option tags from which only one
 * may be chosen, and records the chosen option index for each row in the selected list. Each row's
 * TagFlowLayout select listener writes into selected at that row's position and then calls
 * selectionListener. When a row is built, the stored index is read back and that tag is clicked,
 * or the first tag when nothing is stored. That click goes through the same listener, so the
 * callback also fires during layout.
 */
package app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvario.magic.R;
import com.telvario.magic.bean.CategoryBean;
import com.telvario.magic.bean.CategoryItemBean;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import app.image.ImageLoader2;

import java.util.ArrayList;
import java.util.Set;

import skin.SkinManager;

public class CategoryFlowAdapter extends BaseAdapter {

    /**
     * Replaced by the constructor argument when that is non-null; otherwise it stays an empty list
     * and the adapter shows no rows.
     */
    public ArrayList<CategoryBean> categories = new ArrayList<>();

    /** 已选中的数据 记录index位置, -1代表没选中 */
    public ArrayList<Integer> selected = new ArrayList<>();

    /** category选择变化回调 */
    public SelectionListener selectionListener;

    public Context context;
    public LayoutInflater inflater;

    /**
     * A null categories leaves both lists empty. Otherwise selected gets one -1 per category, so
     * both lists have the same size.
     */
    public CategoryFlowAdapter(Context context, ArrayList<CategoryBean> categories) {
        super();

        this.context = context;
        inflater = LayoutInflater.from(context);

        if (categories != null) {
            this.categories = categories;
            selectionListener = null;
            selected.clear();

            // 初始化selected
            for (CategoryBean category : categories) {
                // The equal sizes matter because onSelected calls selected.set(position, ...),
                // which throws if the row position is not already in the list.
                selected.add(-1);
            }
        }
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public CategoryBean getItem(int position) {
        return categories.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    public void setSelectionListener(SelectionListener listener) {
        selectionListener = listener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // convertView is ignored and a fresh row is inflated on every call. The tag layout and its
        // listener are therefore rebuilt each time, and so is the automatic selection click at the
        // end.
        View view = inflater.inflate(R.layout.category_item, null);
        SkinManager.getInstance().applySkin(view);
        TextView categoryNameTv = view.findViewById(R.id.category_item_name_tv);
        categoryNameTv.setText(getItem(position).speKey);// 属性key

        // 属性
        final TagFlowLayout flowLayout = view.findViewById(R.id.id_flowlayout);
        // The inner position parameter shadows the row position. The select listener below uses
        // the outer, row-level position.
        flowLayout.setAdapter(new TagAdapter<CategoryItemBean>(getItem(position).optionList) {
            @Override
            public View getView(FlowLayout parent, int position, CategoryItemBean item) {
                final View childView = inflater.inflate(R.layout.category_name_item, (ViewGroup) view.findViewById(R.id.id_flowlayout), false);
                SkinManager.getInstance().applySkin(childView);
                // A non-empty optdes is shown in place of optName.
                if(!TextUtils.isEmpty(item.optdes)){
                    ((TextView)childView.findViewById(R.id.category_name)).setText(item.optdes);
                }else{
                    ((TextView)childView.findViewById(R.id.category_name)).setText(item.optName);
                }
                // The image view is made visible only when optimg is non-empty; otherwise it keeps
                // the visibility set in the layout.
                if(!TextUtils.isEmpty(item.optimg)){
                    childView.findViewById(R.id.option_img).setVisibility(View.VISIBLE);
                    ImageLoader2.loadPngHigh(context, (ImageView)childView.findViewById(R.id.option_img),item.optimg,40,40);
                }
                return childView;
            }
        });

        //属性只能选一种
        flowLayout.setMaxSelectCount(1);
        // 设置选择变化事件
        flowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {

            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                boolean find = false;
                // With at most one tag selectable, the set holds zero or one index. A single index
                // is stored for this row; an empty set leaves find false.
                for (Integer index : selectPosSet) {
                    System.out.println(index);
                    selected.set(position, index);
                    find = true;
                }

                if (!find) {
                    // 无选中项，置为-1
                    selected.set(position, -1);
                }

                // This fires for every change, including deselection, so listeners should read
                // selected rather than assume something is chosen.
                if (selectionListener != null) {
                    selectionListener.onSelectionChanged();
                }
            }
        });

        //默认选中第一个
        int selIndex = selected.get(position) >= 0 ? selected.get(position) : 0;
        // Example: a stored -1 gives selIndex 0, which is clicked only if at least one tag exists.
        // An empty option list adds no children, so no click happens and the row stays at -1.
        if(flowLayout.getChildCount()>selIndex){
            // Taps the stored tag, or the first when none is stored, so that option starts selected,
            // and the selection listener hears about it every time this row is built.
            flowLayout.getChildAt(selIndex).performClick();
        }

        return view;
    }

    public interface SelectionListener {
        void onSelectionChanged();
    }
}
