/*
 * Shows the user's message centre: a four-column grid of message-type tiles with unread badges,
 * above a pager that holds one page per type. loadData fetches the type list, and
 * refreshMessageTypes copies it into messageTypes, which the tile adapter reads, and builds the
 * pages the first time a non-empty list arrives. Tapping a tile moves the pager to the same index.
 * initViews registers with EventBus so that each MessageNumberUpdateEvent reloads the list and
 * refreshes the badges, and onDestroy unregisters.
 */
package com.telvario.magic.mine.ui.message;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import okhttp3.RequestBody;

import com.telvario.base.network.HttpException;
import com.telvario.base.network.RxSchedulers;
import com.telvario.common.base.ActivityConfig;
import com.telvario.common.base.BaseViewActivity;
import com.telvario.common.entity.event.MessageNumberUpdateEvent;
import com.telvario.common.view.NoScrollViewPager;
import com.telvario.magic.mine.R;
import com.telvario.magic.mine.entity.UserMessageTypeBean;

import api.ApiClient;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import network.JsonRequestBuilder;
import network.ResultObserver;

/**
 * @file
 * @brief 用户消息首页
 */
public class UserMessageActivity extends BaseViewActivity {

    //region 控件

    /**
     * 消息类型列表
     */
    public RecyclerView typeRecyclerView;
    /**
     * NoScrollViewPager
     */
    public NoScrollViewPager viewPager;

    /**
     * Serves pages straight from fragments, so its count stays zero until the first non-empty type
     * list has been turned into pages.
     */
    public FragmentPagerAdapter pagerAdapter;

    /**
     * Pages in the same order as messageTypes had when they were built; filled once and never
     * cleared.
     */
    public List<Fragment> fragments = new ArrayList<>();

    public MessageTypeAdapter typeAdapter;

    /**
     * Backing list for the tile adapter; it is cleared and refilled on each load rather than
     * replaced, so the adapter keeps reading the same list.
     */
    public List<UserMessageTypeBean> messageTypes = new ArrayList<>();

    //endregion

    /**
     * 打开用户消息首页
     *
     * @param activity Activity
     */
    public static void startActivity(Context activity) {
        activity.startActivity(new Intent(activity, UserMessageActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_message;
    }

    @Override
    public void applyImmersionConfig(ActivityConfig.ConfigBuilder configBuilder) {
        configBuilder.setStatusBarDarkFont(true).setFitsSystemWindows(true);
    }

    @Override
    public void loadData() {
        // No parameters are added, so the type-list request carries a body with no fields set
        // here.
        JsonRequestBuilder builder = new JsonRequestBuilder();
        RequestBody requestBody = builder.build();
        addCallback(ApiClient.getMineService()
                .getMsgTypeList(requestBody)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new ResultObserver<List<UserMessageTypeBean>>() {
                    @Override
                    public void onData(List<UserMessageTypeBean> t) {
                        // Every successful load goes through refreshMessageTypes, including
                        // reloads triggered by MessageNumberUpdateEvent.
                        refreshMessageTypes(t);
                    }

                    @Override
                    public void onRequestError(HttpException e) {

                    }
                }));
    }

    @Override
    public void initViews(Bundle savedInstanceState) {

        // Registered here and unregistered in onDestroy, so update events are received for the
        // whole life of the screen.
        EventBus.getDefault().register(this);

        setNavigationBarColor(Color.WHITE);
        setTitleText("消息中心");

        typeRecyclerView = findViewById(R.id.recyclerView);
        viewPager = findViewById(R.id.view_pager);
        viewPager.setNoScroll(true);
        viewPager.setAdapter(pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });

        // Four tiles per row; with more than four types the grid wraps onto further rows.
        typeRecyclerView.setLayoutManager(new GridLayoutManager(this, 4, RecyclerView.VERTICAL, false));
        typeAdapter = new MessageTypeAdapter();
        typeRecyclerView.setAdapter(typeAdapter);
    }


    @SuppressLint("NotifyDataSetChanged")
    public final void refreshMessageTypes(List<UserMessageTypeBean> t) {
        // Refilling in place and then calling notifyDataSetChanged redraws every tile, so names
        // and badge counts always match the latest load.
        messageTypes.clear();
        messageTypes.addAll(t);
        typeAdapter.notifyDataSetChanged();


        // 最后一个类型为会员通知，其余为普通消息
        if (fragments.size() == 0 && !t.isEmpty()) {
            // Example: with four types, indexes 0 to 2 become UserMessageFragment pages and index
            // 3 becomes a VipNotificationFragment, matching tile positions 0 to 3.
            for (int i = 0; i < t.size() - 1; i++) {
                fragments.add(UserMessageFragment.newInstance(t.get(i).getBusType()));
            }

            fragments.add(VipNotificationFragment.newInstance(t.get(t.size() - 1).getBusType()));
            // The pager saw a count of zero before this point, so it has to be told that pages now
            // exist.
            pagerAdapter.notifyDataSetChanged();
        }


    }

    /**
     * 消息类型适配器
     */
    public class MessageTypeAdapter extends RecyclerView.Adapter {

        @Override
        public int getItemCount() {
            return messageTypes.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            UserMessageTypeBean userMessageTypeBean = messageTypes.get(position);
            TypeViewHolder viewHolder = (TypeViewHolder) holder;
            viewHolder.nameText.setText(userMessageTypeBean.getBusName());
            // A count of 0 hides the badge, 1 to 9 are shown as they are, and anything above 9 is
            // capped, so 12 appears as 9+.
            if (userMessageTypeBean.getUnreadCount() == 0) {
                viewHolder.countText.setVisibility(View.GONE);
            } else {
                viewHolder.countText.setVisibility(View.VISIBLE);
                if (userMessageTypeBean.getUnreadCount() > 9) {
                    viewHolder.countText.setText("9+");
                } else {
                    viewHolder.countText.setText(String.valueOf(userMessageTypeBean.getUnreadCount()));
                }
            }

            // The icon is chosen by exact display name; a name outside these four sets no image,
            // so the tile keeps whatever image its recycled view or layout already had.
            switch (userMessageTypeBean.getBusName()) {
                case "评论":
                    viewHolder.icon.setImageResource(R.drawable.message_comment);
                    break;
                case "赞":
                    viewHolder.icon.setImageResource(R.drawable.message_zan);
                    break;
                case "官方通知":
                    viewHolder.icon.setImageResource(R.drawable.message_notice);
                    break;
                case "会员通知":
                    viewHolder.icon.setImageResource(R.drawable.ic_vip_notifition);
                    break;
            }

            // A new listener is set on every bind and replaces the one left from the view's
            // previous position.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tile position is used as the pager page index. The two match only while
                    // the type order stays the same as when the pages were built.
                    viewPager.setCurrentItem(position, false);
                }
            });
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated with attachToRoot false because RecyclerView attaches the item view itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_mesaage_type, parent, false);
            return new TypeViewHolder(view);
        }
    }

    /**
     * 消息类型ViewHoder
     */
    public class TypeViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView nameText;
        public TextView countText;

        public TypeViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.imageView);
            nameText = itemView.findViewById(R.id.textView);
            countText = itemView.findViewById(R.id.textView_number);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The check means onDestroy unregisters only when registration actually happened.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 消息数量有更新
     *
     * @param event 事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageNumberUpdateEvent(MessageNumberUpdateEvent event) {
        // Delivered on the main thread; it re-fetches the whole type list so that tiles and badges
        // show the new counts.
        loadData();
    }
}
