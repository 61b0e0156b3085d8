/*
 * Loads one program list and splits it into three two-column icon grids by each entry's type: "1",
 * "2", and everything else. The three ListBean lists are created with the activity and passed by
 * reference to the three adapters in initViews, so distributeItems only has to add entries to them
 * and notify. init therefore calls initViews before loadProgramTypes, because the response handler
 * touches the adapters. Tapping an icon hands that entry's id to VideoDetailActivity. A nested
 * item decoration spaces the grid cells evenly.
 */
package com.telvario.magic.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.DensityUtils;
import app.util.StatusBarUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.telvario.common.base.CancelAdapterBaseActivity;
import com.telvario.magic.R;
import com.telvario.magic.bean.ProgramList;
import com.telvario.magic.network.bean.ListBean;
import com.telvario.magic.tools.HttpUtils;
import com.telvario.play.ui.program.VideoDetailActivity;

import app.ApiUrls;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/tv/allProgram")
/**
 * 节目分类
 */
public class ProgramTableActivity extends CancelAdapterBaseActivity {

    public RecyclerView recyclerTypeOne;
    public RecyclerView recyclerTypeTwo;
    public RecyclerView recyclerTypeThree;
    public ImageButton backButton;
    /**
     * These lists are the same objects the three adapters read, so entries added here appear once
     * the adapters are notified.
     */
    public List<ListBean> typeOneItems = new ArrayList<>();
    public List<ListBean> typeTwoItems = new ArrayList<>();
    public List<ListBean> otherItems = new ArrayList<>();
    public ProgramListAdapter adapterTypeOne;
    public ProgramListAdapter adapterTypeTwo;
    public ProgramListAdapter adapterTypeThree;
    /**
     * Parsed response. It stays null until the request returns a non-empty object.
     */
    public ProgramList programList;

    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, ProgramTableActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_program_table;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        StatusBarUtils.setStatusBarColorRes(this, R.color.white);
        StatusBarUtils.setDarkStatusBarText(this);
        initViews();
        // This call must follow initViews, because the response handler notifies the adapters that
        // initViews creates.
        loadProgramTypes();
    }

    public final void loadProgramTypes() {
        Map<String, String> params = new HashMap<>();
        params.put("type", "0");
        String url = ApiUrls.getProgramListUrl();
        HttpUtils.requestJson((Activity) context, url, params, jsonObject -> {
            // A null or empty reply leaves all three grids empty and programList null.
            if (jsonObject == null || jsonObject.isEmpty()) {
                return;
            }
            programList = new Gson().fromJson(jsonObject.toString(), ProgramList.class);
            distributeItems();
        });
    }

    public final void distributeItems() {
        if (programList == null) {
            return;
        }
        // Types are matched with TextUtils.equals, so a null type goes to the third grid instead
        // of throwing. For example, types 1, 2, 5 and null fill the grids with one, one and two
        // entries.
        for (int i = 0; i < programList.getList().size(); i++) {
            if (TextUtils.equals(programList.getList().get(i).getType(), "1")) {
                typeOneItems.add(programList.getList().get(i));
            } else if (TextUtils.equals(programList.getList().get(i).getType(), "2")) {
                typeTwoItems.add(programList.getList().get(i));
            } else {
                otherItems.add(programList.getList().get(i));
            }
        }
        // All three adapters are refreshed in full, since entries may have landed in any of them.
        adapterTypeOne.notifyDataSetChanged();
        adapterTypeTwo.notifyDataSetChanged();
        adapterTypeThree.notifyDataSetChanged();
    }

    public final void initViews() {
        backButton = findViewById(R.id.back_button);
        recyclerTypeOne = findViewById(R.id.recycler_type_one);
        recyclerTypeTwo = findViewById(R.id.recycler_type_two);
        recyclerTypeThree = findViewById(R.id.recycler_type_three);
        backButton.setOnClickListener(this::onBackClick);
        recyclerTypeOne.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerTypeTwo.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerTypeThree.setLayoutManager(new GridLayoutManager(this, 2));
        // Each grid gets 8dp gaps, including its outer edges. The 2 must match the
        // GridLayoutManager span count, because the decoration derives each cell's column from
        // position % spanCount.
        recyclerTypeOne.addItemDecoration(new GridSpacingItemDecoration(2, DensityUtils.dp2px(8F), true));
        recyclerTypeTwo.addItemDecoration(new GridSpacingItemDecoration(2, DensityUtils.dp2px(8F), true));
        recyclerTypeThree.addItemDecoration(new GridSpacingItemDecoration(2, DensityUtils.dp2px(8F), true));
        adapterTypeOne = new ProgramListAdapter(typeOneItems);
        adapterTypeTwo = new ProgramListAdapter(typeTwoItems);
        adapterTypeThree = new ProgramListAdapter(otherItems);
        recyclerTypeOne.setAdapter(adapterTypeOne);
        recyclerTypeTwo.setAdapter(adapterTypeTwo);
        recyclerTypeThree.setAdapter(adapterTypeThree);
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    /**
     * Gives each cell a share of the spacing, so all columns keep equal width while the gaps look
     * even.
     */
    public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
        public int spanCount;
        public int spacing;
        public boolean includeEdge;

        public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect,
                                   @NonNull View view, @NonNull RecyclerView parent,
                                   @NonNull RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            // The column assumes every item spans one cell; for example, position 5 with 2 columns
            // is column 1.
            int column = position % spanCount;
            if (includeEdge) {
                // Example with spacing 16 and 2 columns: column 0 gets left 16 and right 8, and
                // column 1 gets left 8 and right 16. The outer edges get 16, the middle gap is 8 +
                // 8 = 16, and each cell gives up 24 in total.
                outRect.left = spacing - column * spacing / spanCount;
                outRect.right = (column + 1) * spacing / spanCount;
                // Only the first row gets a top gap while every row gets a bottom gap, so rows are
                // separated by exactly one spacing.
                if (position < spanCount) {
                    outRect.top = spacing;
                }
                outRect.bottom = spacing;
            } else {
                // Without edges, spacing 16 and 2 columns give column 0 left 0 and right 8, and
                // column 1 left 8 and right 0. The top gap is added to every row after the first,
                // so the outer borders stay flush.
                outRect.left = column * spacing / spanCount;
                outRect.right = spacing - (column + 1) * spacing / spanCount;
                if (position >= spanCount) {
                    outRect.top = spacing;
                }
            }
        }
    }

    public class ProgramListAdapter extends RecyclerView.Adapter {
        /**
         * The adapter keeps the same list object the activity fills; it is a reference, not a
         * copy.
         */
        public final List<ListBean> items;

        public ProgramListAdapter(List<ListBean> items) {
            this.items = items;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof ProgramViewHolder) {
                ListBean bean = items.get(position);
                ProgramViewHolder viewHolder = (ProgramViewHolder) holder;
                viewHolder.title.setText(bean.getName());
                // Glide ties the image load to this activity's lifecycle.
                Glide.with(ProgramTableActivity.this).load(bean.getIconResourceUrl()).into(viewHolder.icon);
                // The listener captures the position at bind time. The lists only grow at their
                // end, so that index still points to the same entry.
                holder.itemView.setOnClickListener(view -> onItemClick(position, view));
            }
        }

        /**
         * Opens the programme player (the missing TvActivity: route /program/tvPlayer) with the item's
         * id and finishes this screen, so going back from the player skips it.
         */
        private void onItemClick(int index, View view) {
            String id = items.get(index).getId();
            VideoDetailActivity.startActivity(context, id);
            finish();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The row is inflated against the parent but not attached to it, because RecyclerView
            // attaches rows itself.
            View itemView = LayoutInflater.from(ProgramTableActivity.this).inflate(R.layout.program_icon_layout, parent, false);
            return new ProgramViewHolder(itemView);
        }

        public class ProgramViewHolder extends RecyclerView.ViewHolder {
            public ImageView icon;
            public TextView title;

            public ProgramViewHolder(@NonNull View itemView) {
                super(itemView);
                icon = itemView.findViewById(R.id.icon_image_view);
                title = itemView.findViewById(R.id.text_title);
            }
        }
    }
}
