/*
 * Lets the user view and reorder mall categories cached as JSON in preferences, shown as a
 * three-column grid. init builds the grid, adapter and drag helper, then parses the cached JSON
 * with Gson into the categories list. A long press drags any cell but the first. Each move changes
 * the list, notifies the adapter and writes the whole list back to the cache, so the stored order
 * follows every step. Tapping a name finishes with result code 1 and the name in "category"; back
 * finishes with code 2.
 */
package com.telvario.magic.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.util.StatusBarUtils;

import com.telvario.magic.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telvario.common.base.RebuildBaseActivity;
import com.telvario.magic.bean.MallCategoryBean;

import app.util2.PrefsHelper;

import java.util.ArrayList;
import java.util.List;

import skin.SkinManager;

public class MallCategoryActivity extends RebuildBaseActivity {

    public RecyclerView recyclerView;
    public MallCategoryAdapter mallCategoryAdapter;
    /**
     * The adapter, the drag callback and saveCategories all use this list. Index 0 is a fixed
     * header cell that is drawn differently and cannot be moved.
     */
    public List<MallCategoryBean> categories = new ArrayList<>();
    public ItemTouchHelper itemTouchHelper;
    public DragSortCallback dragCallback;


    @Override
    public void init(Bundle savedInstanceState) {
        StatusBarUtils.setLightMode(this);
        StatusBarUtils.setColorRes(this, R.color.white);
        initRecyclerView();
        bindBackButton();
        loadCategoriesFromCache();
    }

    //获取本地缓存的所有分类数据并渲染
    public final void loadCategoriesFromCache() {
        String json = PrefsHelper.getMallCategory(this);
        Gson gson = new Gson();
        // Gson returns null for a null or empty string, and the check below then returns with the
        // grid left empty.
        List<MallCategoryBean> list = gson.fromJson(json, new TypeToken<List<MallCategoryBean>>() {}.getType());
        if (list == null || list.size() <= 0) {
            return;
        }
        // Clearing first keeps a second call from appending the cached entries twice.
        categories.clear();
        categories.addAll(list);
        mallCategoryAdapter.notifyDataSetChanged();
    }

    public final void bindBackButton() {
        findViewById(R.id.btn_left).setOnClickListener(this::onBackClick);
    }

    private void onBackClick(View v) {
        setResult(2, new Intent());
        finish();
    }

    public final void initRecyclerView() {
        // 网格布局（每行3个）
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(
                new GridLayoutManager(this, 3)); // 关键：3列网格
        mallCategoryAdapter = new MallCategoryAdapter();
        recyclerView.setAdapter(mallCategoryAdapter);

        // The callback turns on long-press dragging, so attaching the helper here is all that
        // reordering needs.
        dragCallback = new DragSortCallback();
        itemTouchHelper = new ItemTouchHelper(dragCallback);
        itemTouchHelper.attachToRecyclerView(recyclerView);

        //列表动画
        DefaultItemAnimator animator = new DefaultItemAnimator();
        // Add and remove animations last 300 ms; moves reported by notifyItemMoved during a drag
        // use the animator's default move duration.
        animator.setAddDuration(300);
        animator.setRemoveDuration(300);
        recyclerView.setItemAnimator(animator);
    }

    //保存所有分类到本地缓存
    public final void saveCategories() {
        Gson gson = new Gson();
        // Writes the list in its current order, so the cache keeps the header at index 0 and
        // whatever order the drags produced.
        String rawData = gson.toJson(categories);
        PrefsHelper.putMallCategory(this, rawData);
    }

    @Override
    public void onBackPressedSupport() {
        setResult(2, new Intent());
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mall_category;
    }


    // 网格布局适配器（处理所有事件）
    public class MallCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemCount() {
            return categories == null ? 0 : categories.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
            MallCategoryViewHolder holder = (MallCategoryViewHolder) viewHolder;

            // Position 0 gets no icon and a transparent background to read as a fixed label. Both
            // branches set both properties because a recycled holder may carry the other look.
            if (position == 0) {
                holder.iconView.setVisibility(View.GONE);
                holder.itemContainer.setBackgroundColor(getResources().getColor(R.color.transparent));
            } else {
                holder.iconView.setVisibility(View.VISIBLE);
                holder.itemContainer.setBackgroundResource(R.drawable.mall_category_item_normal);
            }

            holder.nameView.setText(categories.get(position).getName());
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.mall_category_item, parent, false);
            SkinManager.getInstance().applySkin(view);
            return new MallCategoryViewHolder(view);
        }

        public class MallCategoryViewHolder extends RecyclerView.ViewHolder {
            public LinearLayout itemContainer;
            public ImageView iconView;
            public TextView nameView;

            public MallCategoryViewHolder(View itemView) {
                super(itemView);
                itemContainer = itemView.findViewById(R.id.ll_item_category);
                iconView = itemView.findViewById(R.id.iv_category_icon);
                nameView =  itemView.findViewById(R.id.tv_category_name);
                nameView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        // Returns the displayed text, not the position, so the caller gets the
                        // name even after drags have reordered the list.
                        intent.putExtra("category", nameView.getText().toString());
                        setResult(1, intent);
                        finish();
                    }
                });
            }
        }
    }

    public class DragSortCallback extends ItemTouchHelper.Callback {
        @Override
        public boolean isLongPressDragEnabled() { return true;}

        @Override
        public boolean isItemViewSwipeEnabled() { return false;}

        @Override
        public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
            // The first cell is fixed: it is not dragged, as onMove lets nothing take its place.
            if (viewHolder.getAdapterPosition() == 0) {
                return makeMovementFlags(0, 0);
            }
            // initRecyclerView installs a GridLayoutManager, so cells here move in all four
            // directions; the up-and-down branch is for a linear list. Swipe flags are 0, matching
            // isItemViewSwipeEnabled.
            int dragFlags = (recyclerView.getLayoutManager() instanceof GridLayoutManager || recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager)
                    ? ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT
                    : ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            return makeMovementFlags(dragFlags, 0);
        }

        @Override
        public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder source, @NonNull RecyclerView.ViewHolder target) {
            int fromPosition = source.getAdapterPosition();
            int toPosition = target.getAdapterPosition();

            //不能移动到第一个位置
            if (toPosition == 0) {
                return false;
            }

            if (fromPosition != toPosition) {
                // Remove then insert moves one item and shifts those between: [H,A,B,C] moved from
                // 3 to 1 gives [H,C,A,B], and notifyItemMoved(3, 1) animates the same change. One
                // drag can call this many times, and each call saves.
                MallCategoryBean item = categories.get(fromPosition);
                categories.remove(fromPosition);
                categories.add(toPosition, item);
                mallCategoryAdapter.notifyItemMoved(fromPosition, toPosition);
                saveCategories();
            }
            // Returning true tells ItemTouchHelper the move was applied, so the drag continues
            // from the new position.
            return true;
        }

        @Override
        public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
            //不处理
        }

        @Override
        public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
            // Swipes are off, so any non-idle state here is the start of a drag. The type check
            // also skips the null holder passed when the state returns to idle.
            if (actionState != ItemTouchHelper.ACTION_STATE_IDLE && viewHolder instanceof MallCategoryAdapter.MallCategoryViewHolder) {
                MallCategoryAdapter.MallCategoryViewHolder holder = (MallCategoryAdapter.MallCategoryViewHolder) viewHolder;
                holder.itemContainer.setBackgroundResource(R.drawable.mall_category_item_dragging);
                ScaleAnimation scaleAnimation = new ScaleAnimation(
                        1.0f, 1.1f, 1.0f, 1.1f,
                        Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f
                );
                scaleAnimation.setDuration(100);
                // FillAfter keeps the cell at 110 percent after the 100 ms animation ends, until
                // clearView calls clearAnimation.
                scaleAnimation.setFillAfter(true);
                scaleAnimation.setRepeatCount(0);
                holder.itemContainer.startAnimation(scaleAnimation);
            }
            super.onSelectedChanged(viewHolder, actionState);
        }

        @Override
        public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
            // Drag ended: restores the normal background and removes the scale. The first cell is
            // never dragged, so it keeps its own look.
            if (viewHolder instanceof MallCategoryAdapter.MallCategoryViewHolder) {
                MallCategoryAdapter.MallCategoryViewHolder holder = (MallCategoryAdapter.MallCategoryViewHolder) viewHolder;
                holder.itemContainer.setBackgroundResource(R.drawable.mall_category_item_normal);
                holder.itemContainer.clearAnimation();
            }
            super.clearView(recyclerView, viewHolder);
        }
    }
}
