/*
 * Shows the user's addresses in a paged list and loads 50 per request through findAddressList. The
 * title "manage" button turns on edit mode, which reveals per-item controls to set the default,
 * delete or edit an address. When started with an "isSelect" extra, tapping an item returns it to
 * the caller instead. The addresses list backs the adapter and paging holds the next page number.
 * Each successful load replaces the list on the first page or appends to it, then moves to the
 * next page. After any create, edit, default change or delete succeeds, onRefresh followed by
 * initData reloads from the first page.
 */
package com.telvario.magic.mine.ui.address;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import okhttp3.RequestBody;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.telvario.base.network.HttpException;
import com.telvario.base.network.RxSchedulers;
import com.telvario.common.base.ActivityConfig;
import com.telvario.common.base.BaseViewActivity;
import com.telvario.common.entity.AddressBean;
import com.telvario.common.entity.AddressListBean;
import com.telvario.magic.mine.R;

import app.util2.ObjectCache;
import paging.PagingHelper;
import app.util2.ViewFactory;
import app.util2.ToastUtil;

import api.ApiClient;

import skin.SkinManager;

import java.util.ArrayList;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import network.ResultObserver;
import network.JsonRequestBuilder;

@Route(path = "/moduleMine/addressManager")
public class AddressManagerActivity extends BaseViewActivity {


    public RecyclerView recyclerView;

    public TextView manageButton;
    public TextView actionButton;

    public LinearLayoutManager layoutManager;
    /**
     * Backing list for the adapter; it is cleared only when a first-page response arrives, so
     * earlier rows stay visible until the reload succeeds.
     */
    public ArrayList<AddressBean> addresses = new ArrayList<>();
    public AddressAdapter adapter;
    /**
     * Read in onBindViewHolder, so every toggle is followed by notifyDataSetChanged to show or
     * hide the edit controls.
     */
    public boolean editMode = false;
    /**
     * Set once in onCreate and checked in onAddressClick; outside select mode, item taps do
     * nothing.
     */
    public boolean selectMode = false;
    /**
     * getPageSize is sent with each request and compared with the response size to detect the last
     * page.
     */
    public final PagingHelper paging = new PagingHelper(1, 50);

    private void onActionClick(View view) {
        // The bottom button has two roles: in edit mode it ends editing and restores the manage
        // button, otherwise it opens the create screen under request code 4097.
        if (editMode) {
            editMode = false;
            manageButton.setVisibility(View.VISIBLE);
            actionButton.setText("添加地址");
            adapter.notifyDataSetChanged();
        } else {
            startActivityForResult(new Intent(this, AddressCreateActivity.class), 4097);
        }
    }

    private void onManageClick(View view) {
        editMode = true;
        manageButton.setVisibility(View.GONE);
        actionButton.setText("完成");
        adapter.notifyDataSetChanged();
    }

    @Override
    public int getLayoutId() {
        return R.layout.mine_activity_address_manager;
    }

    public void onRefresh() {
        // After the reset, the next initData call counts as a first page and replaces the list
        // instead of appending.
        paging.reset();
    }

    /** Pull to refresh: from the first page again. */
    @Override
    public void startRefreshing(RefreshLayout refreshLayout) {
        onRefresh();
        initData();
    }

    /** Load more: the next page. */
    @Override
    public void setRefreshListener(RefreshLayout refreshLayout) {
        // Load-more does not touch paging; initData fetches whichever page the last success
        // advanced to.
        initData();
    }

    public final void finishLoading(boolean success, boolean noMore) {
        // Both the refresh and the load-more indicators are finished, since the response does not
        // say which gesture started it; noMore stops further load-more.
        if (refreshLayout == null) {
            return;
        }
        refreshLayout.finishRefresh(success);
        if (noMore) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            refreshLayout.finishLoadMore(success);
        }
    }

    @Override
    public void applyImmersionConfig(ActivityConfig.ConfigBuilder config) {
        config.enableTitleBar(true).enableRefresh(true).enableLoadMore(true).setBottomLayout(R.layout.mine_activity_address_manager_add).enableImmersion(true);
    }


    @Override
    @SuppressLint("NotifyDataSetChanged")
    public void initView(Bundle savedInstance) {
        setNavigationBarColor(Color.WHITE);

        setTitleText("管理收货地址");
        manageButton = ViewFactory.createTitleView(this, "管理", Color.BLACK);
        wrapWithStateView(manageButton);
        recyclerView = findViewById(R.id.recyclerview);
        actionButton = findViewById(R.id.tv_address_manage_submit);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // With no item animator, the full notifyDataSetChanged reloads redraw in place without
        // change animations.
        recyclerView.setItemAnimator(null);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                final int top;
                // Only the first item gets a top gap, and every item gets a bottom gap of 30, so
                // each row sits 30 below the one above it.
                if (parent.getChildAdapterPosition(view) != 0) {
                    top = 0;
                } else {
                    top = 30;
                }
                outRect.bottom = 30;
                outRect.left = 0;
                outRect.right = 0;
                outRect.top = top;
            }
        });
        adapter = new AddressAdapter();
        adapter.setOnItemClickListener(this::onAddressClick);
        recyclerView.setAdapter(adapter);
        manageButton.setOnClickListener(this::onManageClick);
        actionButton.setOnClickListener(this::onActionClick);
    }

    @Override
    public void initData() {
        RequestBody body = new JsonRequestBuilder().put("pageSize", paging.getPageSize())
                .put("pageNum", paging.getPageNum())
                .build();
        addCallback(ApiClient
                .getMineService()
                .findAddressList(body)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new ResultObserver<AddressListBean>() {
                    @Override
                    public void onRequestError(HttpException e) {
                        // Finishing with noMore false keeps load-more available, and paging is not
                        // advanced, so a retry asks for the same page.
                        hideLoading();
                        finishLoading(false, false);
                    }

                    @SuppressLint("NotifyDataSetChanged")
                    @Override
                    public void onData(AddressListBean bean) {
                        hideLoading();
                        // Example with page size 50: a first load returning 50 rows replaces the
                        // list and leaves load-more open; the next page returning 23 is appended
                        // and, since 23 < 50, marks no more data.
                        if (paging.isFirstPage()) {
                            addresses.clear();
                        }
                        addresses.addAll(bean.list);
                        final boolean noMore = bean.list.size() < paging.getPageSize();
                        finishLoading(true, noMore);
                        adapter.notifyDataSetChanged();
                        // Advanced only after a successful response, so the page number always
                        // points at the next unfetched page.
                        paging.nextPage();
                    }
                }));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the presence of the key matters; its value is never read.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("isSelect")) {
            selectMode = true;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Create (4097) and edit (4098) results both reload from the first page, but only on
        // RESULT_OK; a cancelled screen leaves the list as it is.
        if (requestCode == 4097) {
            if (resultCode == Activity.RESULT_OK) {
                onRefresh();
                initData();
            }
        } else if (requestCode == 4098 && resultCode == Activity.RESULT_OK) {
            onRefresh();
            initData();
        }
    }

    private void onAddressClick(final AddressViewHolder holder, View view, final int pos) {
        if (selectMode) {
            Intent intent = new Intent();
            // putExtra with an object requires AddressBean to be Serializable or Parcelable; the
            // caller reads it back under "result_bean".
            intent.putExtra("result_bean", addresses.get(pos));
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    public class AddressAdapter extends RecyclerView.Adapter<AddressViewHolder> implements View.OnClickListener {
        public OnItemClickListener clickListener;

        public void setOnItemClickListener(OnItemClickListener listener) {
            this.clickListener = listener;
        }

        @Override
        public AddressViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Every item view shares the adapter as its click listener, and the holder kept in the
            // tag lets onClick find the position.
            View view = LayoutInflater.from(AddressManagerActivity.this).inflate(R.layout.item_address_manage, parent, false);
            SkinManager.getInstance().apply(view);
            view.setOnClickListener(this);
            final AddressViewHolder holder = new AddressViewHolder(view);
            view.setTag(holder);
            return holder;
        }

        @Override
        public void onBindViewHolder(AddressViewHolder holder, int position) {
            final AddressBean bean = addresses.get(position);
            holder.nameView.setText(bean.name);
            // A defaultFlag of "1" marks the default address: it shows the status label and leaves
            // its checkbox checked and disabled, so it cannot be unchecked from the list.
            holder.statusView.setVisibility(bean.defaultFlag.equals("1") ? View.VISIBLE : View.GONE);
            holder.descView.setText(bean.region + bean.address);
            holder.phoneView.setText(bean.mobileNum);
            if (editMode) {
                holder.editContainer.setVisibility(View.VISIBLE);
            } else {
                holder.editContainer.setVisibility(View.GONE);
            }
            if (bean.defaultFlag.equals("1")) {
                holder.defaultCheck.setChecked(true);
                holder.defaultCheck.setEnabled(false);
            } else {
                holder.defaultCheck.setChecked(false);
                holder.defaultCheck.setEnabled(true);
            }
            // Listeners are set on every bind and capture the current bean, so a recycled row
            // always acts on the address it now shows.
            holder.defaultCheck.setOnClickListener(view -> setDefault(bean, view));
            holder.deleteButton.setOnClickListener(view -> deleteAddress(bean, view));
            holder.editButton.setOnClickListener(view -> editAddress(bean, view));
        }

        @Override
        public int getItemCount() {
            return addresses.size();
        }

        @Override
        public void onClick(View view) {
            if (clickListener == null) {
                return;
            }
            final AddressViewHolder holder = (AddressViewHolder) view.getTag();
            // The layout position is used directly as an index into addresses by onAddressClick.
            clickListener.onItemClick(holder, view, holder.getLayoutPosition());
        }

        private void setDefault(AddressBean bean, View view) {
            // On failure the checkbox is unchecked again, since the click already checked it. On
            // success a full reload from the first page brings the new default flags from the
            // server.
            if (bean.defaultFlag.equals("1")) {
                ToastUtil.showStringToast("已经是默认地址了");
            } else {
                RequestBody body = new JsonRequestBuilder().put("addrId", "" + bean.addrId).build();
                ApiClient.getMineService()
                        .replaceDefaultAddress(body)
                        .compose(RxSchedulers.applySchedulers())
                        .subscribe(new ResultObserver<Object>() {
                            @Override
                            public void onRequestError(HttpException e) {
                                ((CheckBox) view).setChecked(false);
                                ToastUtil.showStringToast("设置默认地址失败");
                            }

                            @Override
                            public void onData(Object bean) {
                                AddressManagerActivity.this.onRefresh();
                                AddressManagerActivity.this.initData();
                            }

                        });
            }
        }

        private void deleteAddress(AddressBean bean, View view) {
            final RequestBody body = new JsonRequestBuilder().put("addrId", "" + bean.addrId).build();
            // On success the list reloads from the first page instead of removing the row locally,
            // so later pages are fetched again.
            ApiClient.getMineService().deleteAddress(body)
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(new ResultObserver<Object>() {
                        @Override
                        public void onRequestError(HttpException e) {
                            ToastUtil.showStringToast("删除地址失败");
                        }

                        @Override
                        public void onData(Object bean) {
                            AddressManagerActivity.this.onRefresh();
                            AddressManagerActivity.this.initData();
                        }
                    });
        }

        private void editAddress(AddressBean bean, View v) {
            Intent intent = new Intent(AddressManagerActivity.this, AddressCreateActivity.class);
            // The empty extra only marks edit mode for AddressCreateActivity.initView; the bean
            // itself goes through ObjectCache, which that screen reads and then clears.
            intent.putExtra("bean", "");
            ObjectCache.getInstance().putValue("bean", bean);
            AddressManagerActivity.this.startActivityForResult(intent, 4098);
        }
    }

    /**
     * Caches the row's subviews once, so onBindViewHolder does no view lookups.
     */
    public class AddressViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView statusView;
        public TextView descView;
        public TextView phoneView;
        public LinearLayout editContainer;
        public CheckBox defaultCheck;
        public LinearLayout editButton;
        public LinearLayout deleteButton;

        public AddressViewHolder(View itemView) {
            super(itemView);
            this.nameView = itemView.findViewById(R.id.tv_address_manage_item_name);
            this.statusView = itemView.findViewById(R.id.tv_address_manage_item_statu);
            this.phoneView = itemView.findViewById(R.id.tv_address_manage_item_phone);
            this.descView = itemView.findViewById(R.id.tv_address_manage_item_descript);
            this.editContainer = itemView.findViewById(R.id.layout_address_manage_edit);
            this.defaultCheck = itemView.findViewById(R.id.cb_address_manage_state);
            this.deleteButton = itemView.findViewById(R.id.layout_address_delete);
            this.editButton = itemView.findViewById(R.id.layout_address_edit);
        }
    }

    /**
     * Callback used by the adapter's shared click handler; this screen sets onAddressClick as its
     * only implementation.
     */
    public interface OnItemClickListener {
        void onItemClick(final AddressViewHolder holder, View view, int position);
    }

}
