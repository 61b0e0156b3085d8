/*
 * Shows a list of HomeIndexBean entries, passed in through the launching intent, as a three-column
 * grid of names, and reports the user's pick back to the launching fragment. start puts the list
 * in the "list" extra and launches with request code 101. init builds the grid and adapter first,
 * then wires the back button, then copies the extra into the categories list that the adapter
 * reads. A tap on a cell finishes with result code 1 and the cell's index in "position". The back
 * button and system back both finish with code 2 and an empty intent.
 */
package com.telvario.magic.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.StatusBarUtils;

import com.telvario.magic.R;
import com.telvario.common.base.RebuildBaseActivity;
import com.telvario.magic.bean.HomeIndexBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import skin.SkinManager;

public class MainCategoryActivity extends RebuildBaseActivity {
    public RecyclerView categoryRecyclerView;
    public CategoryGridAdapter categoryAdapter; // 网格布局适配器
    /**
     * The activity fills this list and the adapter reads it; it stays empty when the intent has no
     * list, so the grid shows nothing.
     */
    public List<HomeIndexBean> categories = new ArrayList<>();

    public static void start(Fragment context,
                             List<HomeIndexBean> list) {
        Intent intent = new Intent(context.getContext(), MainCategoryActivity.class);
        //传递一个集合
        intent.putExtra("list", (Serializable) list);
        context.startActivityForResult(intent,101);
    }


    @Override
    public void init(Bundle savedInstanceState) {
        StatusBarUtils.setLightMode(this);
        StatusBarUtils.setColorRes(this, R.color.white);
        // Must run before loadCategoriesFromIntent, which calls notifyDataSetChanged on
        // categoryAdapter; that field is still null until this runs.
        initRecyclerView();
        bindBackButton();
        loadCategoriesFromIntent();
    }

    //获取intent中的集合
    public final void loadCategoriesFromIntent() {
        List<HomeIndexBean> list =(List<HomeIndexBean>) getIntent().getSerializableExtra("list");
        // A missing or empty extra returns early, so the list stays empty and no refresh is made.
        if (list == null || list.size() <= 0) {
            return;
        }
        categories.clear();
        categories.addAll(list);
        categoryAdapter.notifyDataSetChanged();
    }

    public final void bindBackButton() {
        findViewById(R.id.btn_left).setOnClickListener(this::onBackClick);
    }

    private void onBackClick(View v) {
        // Code 2 with an empty intent marks a dismissal with no pick, distinct from code 1 sent by
        // a cell tap.
        setResult(2,new Intent());
        finish();
    }

    public final void initRecyclerView() {
        // 网格布局（每行3个）
        categoryRecyclerView = findViewById(R.id.recyclerView);
        categoryRecyclerView.setLayoutManager(
                new GridLayoutManager(this, 3)); // 关键：3列网格
        categoryAdapter = new CategoryGridAdapter();
        categoryRecyclerView.setAdapter(categoryAdapter);
        categoryRecyclerView.setItemAnimator(null);
    }

    @Override
    public void onBackPressedSupport() {
        setResult(2,new Intent());
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main_category;
    }

    // 网格布局适配器（处理所有事件）
    public class CategoryGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemCount() {
            return categories == null ? 0 : categories.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
            CategoryViewHolder holder = (CategoryViewHolder) viewHolder;
            holder.titleView.setText(categories.get(position).blockName);
            // The tag must be reset on every bind because holders are recycled to other rows, and
            // the click handler returns this tag.
            holder.titleView.setTag(position);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.main_category_item, parent, false);
            SkinManager.getInstance().applySkin(view);
            return new CategoryViewHolder(view);
        }

        public class CategoryViewHolder extends RecyclerView.ViewHolder {
            public TextView titleView;

            public CategoryViewHolder(View itemView) {
                super(itemView);
                titleView =  itemView.findViewById(R.id.tv_category_name);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        // Unboxes the tag set in onBindViewHolder; for example, tapping the third
                        // cell returns 2, its index in the list the caller passed in.
                        intent.putExtra("position", (int)titleView.getTag());
                        setResult(1, intent);
                        finish();
                    }
                });
            }
        }
    }
}
