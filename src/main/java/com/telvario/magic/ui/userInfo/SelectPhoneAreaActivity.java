/*
 * Shows countries and regions with their dialing codes and returns the chosen code to the caller.
 * loadPhoneAreaCodes fetches groups from the server and flattens them into items, with one header
 * row per group followed by that group's entries, and registers each header's position with the
 * A-to-Z index view. The adapter reads that same list. Tapping an index letter scrolls its header
 * to the top, and tapping an entry finishes the screen with RESULT_OK and a "code" extra.
 */
package com.telvario.magic.ui.userInfo;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import com.telvario.base.network.HttpResponse;
import com.telvario.base.network.RxSchedulers;
import com.telvario.common.base.BackActivity;
import com.telvario.common.utils.JsonUtils;
import com.telvario.magic.R;
import com.telvario.magic.bean.PhoneAreaBean;
import com.telvario.magic.network.RetrofitClient;
import com.telvario.magic.view.AToZIndexView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import http.HttpCallback;

/**
 * 选择国家和地区
 */
public class SelectPhoneAreaActivity extends BackActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_select_phone_area;
    }

    public AToZIndexView indexView;
    /**
     * Flat list shared with the adapter, holding headers and entries in the order the server
     * returns them.
     */
    public List<PhoneAreaItem> items;
    public PhoneAreaAdapter adapter;
    public RecyclerView recyclerView;

    @Override
    public void initViews() {
        indexView = findViewById(R.id.indexView);
        indexView.setOnItemClickListener(new AToZIndexView.OnLetterSelectedListener() {
            @Override
            public void onLetterSelected(int index) {
                recyclerView.scrollToPosition(index);
                if (index != -1) {
                    recyclerView.scrollToPosition(index);
                    LinearLayoutManager mLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    if (mLayoutManager != null) {
                        // An offset of 0 places the header row at the top edge; scrollToPosition
                        // alone only brings it into view, which may leave it at the bottom.
                        mLayoutManager.scrollToPositionWithOffset(index, 0);
                    }
                }
            }
        });

        items = new ArrayList<>();
        recyclerView = findViewById(R.id.areaRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        adapter = new PhoneAreaAdapter(items);
        recyclerView.setAdapter(adapter);

        // Called after the adapter is attached, so the notify in the response updates a list that
        // is already on screen.
        loadPhoneAreaCodes();
    }

    @Override
    public String getTitleText() {
        return "选择国家和地区";
    }

    public final void loadPhoneAreaCodes() {
        showProgressDialog("请稍后...");
        Map<String, String> map = new HashMap<>();
        // The request body is an empty map serialised as JSON, so no filter parameters are sent.
        String json = JsonUtils.toJson(map, Map.class);
        RequestBody requestBody = RequestBody.create(MediaType.get("application/json; charset=utf-8"), json);
        addDisposable(RetrofitClient.getInstance().getApiService().getPhoneAreaCode(requestBody)
                .compose(RxSchedulers.<HttpResponse<List<PhoneAreaBean>>>applySchedulers())
                .subscribeWith(new HttpCallback<HttpResponse<List<PhoneAreaBean>>>() {

                    @Override
                    public void onFailure(HttpResponse<List<PhoneAreaBean>> result) {
                        dismissProgressDialog();
                    }

                    @Override
                    public void onSuccess(HttpResponse<List<PhoneAreaBean>> result) {
                        dismissProgressDialog();
                        if (result != null) {
                            // For a "常用" group with 3 entries followed by an "A" group with 2, the
                            // headers go to positions 0 and 4 and the entries to 1–3 and 5–6.
                            for (PhoneAreaBean bean : result.getBody()) {
                                PhoneAreaItem item = new PhoneAreaItem();
                                item.isHeader = true;
                                item.name = bean.key;
                                item.code = "";
                                items.add(item);
                                // The "常用" group is indexed under "#" and every other group under
                                // its own key; the position passed is that of the header just
                                // added.
                                if (TextUtils.equals("常用", bean.key)) {
                                    indexView.addLetter("#", items.size() - 1);
                                } else {
                                    indexView.addLetter(bean.key, items.size() - 1);
                                }
                                for (PhoneAreaBean.PhoneAreaCodeItem i : bean.urmPhoneAreaCodeList) {
                                    item = new PhoneAreaItem();
                                    item.isHeader = false;
                                    item.name = i.areaName;
                                    item.code = i.codeValue;
                                    items.add(item);
                                }
                            }

                            // A single full refresh runs after all groups are appended, because
                            // items is the same list instance the adapter reads.
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError() {
                        dismissProgressDialog();
                    }
                }));
    }

    public class PhoneAreaAdapter extends RecyclerView.Adapter<PhoneAreaAdapter.PhoneAreaViewHolder> {
        /**
         * Same instance as the activity's items, so rows appended there appear after
         * notifyDataSetChanged.
         */
        public List<PhoneAreaItem> items;

        public PhoneAreaAdapter(List<PhoneAreaItem> items) {
            this.items = items;
        }

        @NonNull
        @Override
        public PhoneAreaViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_phone_area, parent, false);
            return new PhoneAreaViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull PhoneAreaViewHolder holder, int position) {
            holder.titleText.setText(items.get(position).name);
            // The code is stored as the row view's tag, so the click listener reads the value of
            // whichever row is currently bound.
            holder.itemView.setTag(items.get(position).code);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String code = (String) v.getTag();
                    // Header rows carry an empty code, so taps on them are ignored.
                    if (!TextUtils.isEmpty(code)) {
                        Intent intent = new Intent();
                        intent.putExtra("code", code);
                        // The caller reads the selected code from the "code" extra, without the
                        // plus sign.
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
            });

            if (items.get(position).isHeader) {
                // Both branches set visibility and text because holders are recycled, and a header
                // that reuses an entry's holder must hide the old code.
                holder.codeText.setVisibility(View.GONE);
                holder.codeText.setText("");
            } else {
                holder.codeText.setVisibility(View.VISIBLE);
                // An entry with code "86" shows as "+86".
                holder.codeText.setText("+".concat(items.get(position).code));
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public class PhoneAreaViewHolder extends RecyclerView.ViewHolder {
            public TextView titleText;
            public TextView codeText;

            public PhoneAreaViewHolder(View itemView) {
                super(itemView);
                titleText = itemView.findViewById(R.id.titleText);
                codeText = itemView.findViewById(R.id.codeText);
            }
        }
    }

    /**
     * One row of the flat list. When isHeader is true it holds the group key as name and an empty
     * code; otherwise it holds an area name and its dialing code.
     */
    public static class PhoneAreaItem {
        public boolean isHeader;
        public String name;
        public String code;
    }
}
