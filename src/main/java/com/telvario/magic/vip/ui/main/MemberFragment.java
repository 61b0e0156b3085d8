/*
 * Shows the member channel page: it fetches a block index from MemberApi, hands its child blocks
 * to MemberAdapter, loads three header images, and answers the adapter's click callbacks by
 * routing and sending analytics events. blockName and blockIndex start with local defaults and are
 * replaced by each successful response. Every analytics page name and the next index request use
 * them. initData must run first because it looks up every view. showErrorView and showContent then
 * use errorViewStub and recyclerView without null checks.
 */
package com.telvario.magic.vip.ui.main;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.target.SimpleTarget;

import com.bumptech.glide.request.transition.Transition;

import network.JsonRequestBuilder;
import network.ResultObserver;

import api.MemberApi;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.telvario.base.network.HttpException;
import com.telvario.base.network.RxSchedulers;
import com.telvario.common.base.CancelAdapterBaseFragment;
import com.telvario.magic.vip.R;
import com.telvario.magic.vip.entity.MemberIndexBean;
import com.telvario.magic.vip.entity.MemberIndexChildren;
import com.telvario.magic.vip.entity.MemberIndexChildrenItem;
import com.telvario.magic.vip.ui.main.holder.BannerViewHolder;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import callback.ChildrenClickListener;

import app.util.DateUtils2;
import app.util.StatusBarUtils;

import app.util2.ToastUtil;
import app.util2.AnalyticsEvent;

import app.router.RouteNavigator;
import app.router2.AppRouter;

import user.UserSession;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.constant.RefreshState;

import okhttp3.RequestBody;

import java.util.List;

public class MemberFragment extends CancelAdapterBaseFragment implements ChildrenClickListener {
    public SmartRefreshLayout refreshLayout;

    public RecyclerView recyclerView;

    public ViewStub errorViewStub;

    /**
     * Created with the fragment rather than in initData, so the item decoration and callbacks can
     * read it as soon as the list is set up.
     */
    public final MemberAdapter adapter = new MemberAdapter();

    public ImageView titleImage;

    public View titleBar;

    /**
     * Used only to build the analytics page name "home_<blockName>_<blockIndex>" until a response
     * supplies the server's value.
     */
    public String blockName = "会员频道";

    /**
     * Sent as the key of the index request. After a successful load it holds the value the server
     * returned, so later reloads ask with that key.
     */
    public String blockIndex = "APP_MES_PAGE";



    public int tabIndex = 0;


    @Override
    public int getLayoutId() {
        return R.layout.member_fragment_member;
    }


    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        //状态栏适配
        titleBar = contentView.findViewById(R.id.v_title_bar);
        // The bar grows by the status bar height and its top padding shifts by the same amount.
        // For example, a 48px bar with a 24px status bar becomes 72px tall, with its content
        // starting 24px lower so it clears the status bar.
        ViewGroup.LayoutParams layoutParams = titleBar.getLayoutParams();
        int statusBarHeight = StatusBarUtils.getStatusBarHeight();
        layoutParams.height += statusBarHeight;
        titleBar.setPadding(titleBar.getPaddingLeft(), titleBar.getPaddingTop() + statusBarHeight, titleBar.getPaddingRight(), titleBar.getPaddingBottom());

        titleImage = contentView.findViewById(R.id.iv_title);
        refreshLayout = contentView.findViewById(R.id.layout_refresh);
        // Only pull-to-refresh is enabled; a pull calls onRefresh, which reloads the whole index.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(this::onRefresh);

        errorViewStub = contentView.findViewById(R.id.vs_error_view);
        recyclerView = contentView.findViewById(R.id.recycler_member);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // With no item animator, notifyItemChanged in updateBlockItems rebinds the row in place
        // without a change animation.
        recyclerView.setItemAnimator(null);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Only the last adapter position gets the 50dp bottom gap. With 5 items, position
                // 4 gets it and positions 0 to 3 get 0.
                int position = parent.getChildAdapterPosition(view);
                if (adapter.getItemCount() - 1 == position) { // 如果是最后一个条目,设置底部间距
                    outRect.bottom = SizeUtils.dp2px(50.0F);
                } else {
                    outRect.bottom = 0;
                }
            }
        });

        adapter.setOnChildrenClickListener(this);
        adapter.attachRecyclerView(recyclerView);

        // Every login state change reloads the index, so the VIP flag stamped onto each block is
        // recomputed for the new user.
        UserSession.observeLogin(this, this::onLoginStateChanged);


        loadMemberIndex();
    }

    private boolean onLoginStateChanged(final boolean isLogin) {
        loadMemberIndex();
        return false;
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        loadMemberIndex();

    }

    /**
     * Called from initData, on login change and on pull refresh; overlapping calls are not merged,
     * and each response applies when it arrives.
     */
    public final void loadMemberIndex() {
        // The body carries the current blockIndex, which is the default on the first call and the
        // server's value afterwards.
        RequestBody requestBody = new JsonRequestBuilder()
                .put("blockIndex", blockIndex)
                .build();
        ResultObserver<MemberIndexBean> observer = MemberApi.get().getMemberIndex(requestBody)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new ResultObserver<MemberIndexBean>() {
                    @Override
                    public void onRequestError(HttpException e) {
                        // Loading is dismissed before the error view shows, so a failed
                        // pull-to-refresh also stops its spinner.
                        dismissLoading();
                        showErrorView();

                    }

                    @Override
                    public void onData(@Nullable MemberIndexBean memberIndexBean) {
                        // A null response or a null children list is treated as a failure and
                        // shows the error view instead of the list.
                        if (memberIndexBean != null && memberIndexBean.children != null) {
                            showContent();
                            // The page name fields change here, so analytics events sent after
                            // this point use the server's names.
                            blockName = memberIndexBean.blockName;
                            blockIndex = memberIndexBean.blockIndex;
                            loadHeaderImages(memberIndexBean);

                            //设置本地是否会员身份
                            if(memberIndexBean.children!=null){
                                // Each block gets the page-level VIP flag, so row holders can
                                // render by membership from their own data.
                                for(MemberIndexChildren item:memberIndexBean.children){
                                    item.localISVip = memberIndexBean.isVip();
                                }
                            }
                            // Replaces the whole adapter list. Block objects from an earlier load
                            // are no longer in it.
                            adapter.setNewData(memberIndexBean.children);
                        } else {
                            showErrorView();
                        }
                        dismissLoading();
                    }
                });
        addDisposable(observer);
    }



    /**
     * Starts three independent Glide loads tied to this fragment: backgroundImg becomes the list
     * background, logoImg the title image, and background the title bar background. Each target
     * checks its view for null before using it. Only the last two have placeholder and error
     * drawables, so a failed backgroundImg load leaves the list background as it was.
     */
    public final void loadHeaderImages(MemberIndexBean indexBean) {
        Glide.with(this)
                .load(indexBean.backgroundImg)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        if (recyclerView != null) {
                            recyclerView.setBackground(resource);
                        }
                    }
                });


        Glide.with(this)
                .load(indexBean.logoImg)
                .error(R.drawable.member_icon_title)
                .placeholder(R.drawable.member_icon_title)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        if (titleImage != null) {
                            titleImage.setImageDrawable(resource);
                        }
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        // On failure Glide passes the .error drawable (member_icon_title), which
                        // is shown in place of the logo.
                        super.onLoadFailed(errorDrawable);
                        if (titleImage != null) {
                            titleImage.setImageDrawable(errorDrawable);
                        }
                    }
                });
        Glide.with(this)
                .load(indexBean.background)
                .error(R.drawable.member_shape_title_bar_bg)
                .placeholder(R.drawable.member_shape_title_bar_bg)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        if (titleBar != null) {
                            titleBar.setBackground(resource);
                        }
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        // The title bar falls back to the member_shape_title_bar_bg drawable given
                        // to .error.
                        super.onLoadFailed(errorDrawable);
                        if (titleBar != null) {
                            titleBar.setBackground(errorDrawable);
                        }
                    }
                });
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        // The banner is paused only when adapter position 0 is the first visible row and its
        // holder is a BannerViewHolder; a banner scrolled off screen is left alone.
        if (recyclerView != null && recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            int firstVisiblePosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
            if (firstVisiblePosition == 0) {
                RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(firstVisiblePosition);
                if (holder instanceof BannerViewHolder) {
                    ((BannerViewHolder) holder).pause();
                }
            }
        }

        // Sends the exit event with the same page name that onResume uses for the view event.
        AnalyticsEvent.create()
                .setPage("home_" + blockName + "_" + blockIndex)
                .sendExit();
    }

    public static MemberFragment newInstance() {
        return new MemberFragment();
    }


    @Override
    public void onResume() {
        super.onResume();
        StatusBarUtils.applyStatusBar(getActivity());
        // Mirrors onSupportInvisible: the banner resumes only if it is the first visible row.
        if (recyclerView != null && recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            int firstVisiblePosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
            if (firstVisiblePosition == 0) {
                RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(firstVisiblePosition);
                if (holder instanceof BannerViewHolder) {
                    ((BannerViewHolder) holder).resume();
                }
            }
        }



        if (UserSession.isLogin() && !UserSession.isVip()) {
            DateUtils2.isNewDay(getActivity(), "VIP_ADV_SHOW");
        }
        AnalyticsEvent.create()
                .setPage("home_" + blockName + "_" + blockIndex)
                .sendViewWithPackage();
    }


    /**
     * Requests items with the clicked block's own blockIndex, not the page's. A failure only shows
     * a toast and leaves the block's items unchanged.
     */
    public final void loadBlockItems(MemberIndexChildren memberIndexChildren) {
        RequestBody requestBody = new JsonRequestBuilder()
                .put("blockIndex", memberIndexChildren.blockIndex)
                .build();
        ResultObserver<List<MemberIndexChildrenItem>> observer = MemberApi.get().getBlockItems(requestBody)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new ResultObserver<List<MemberIndexChildrenItem>>() {
                    @Override
                    public void onRequestError(HttpException e) {
                        ToastUtil.showMessage("数据请求错误，请稍后再试");
                    }

                    @Override
                    public void onData(@Nullable List<MemberIndexChildrenItem> memberIndexChildrenItems) {
                        updateBlockItems(memberIndexChildren, memberIndexChildrenItems);
                    }
                });
        addDisposable(observer);
    }

    public final void updateBlockItems(MemberIndexChildren memberIndexChildren, List<MemberIndexChildrenItem> memberIndexChildrenItems) {
        // A null or empty result keeps the current items and shows a "no more data" toast.
        if (com.blankj.utilcode.util.CollectionUtils.isNotEmpty(memberIndexChildrenItems)) {
            // If the index was reloaded after this request started, the old block object is no
            // longer in the list. indexOf then returns -1 and the result is dropped.
            int index = adapter.getData().indexOf(memberIndexChildren);
            if (index != -1) {
                // An existing list is refilled in place; otherwise the response list itself
                // becomes the block's items.
                if (memberIndexChildren.blockItems != null) {
                    memberIndexChildren.blockItems.clear();
                    memberIndexChildren.blockItems.addAll(memberIndexChildrenItems);
                } else {
                    memberIndexChildren.blockItems = memberIndexChildrenItems;
                }
                // Rebinds only the changed block's row, not the whole list.
                adapter.notifyItemChanged(index);
            }
        } else {
            ToastUtil.showTextToast(getContext(), 0, "没有更多数据了噢");
        }
    }


    @Override
    public void onChangeClick(MemberIndexChildren memberIndexChildren) {
        // Starts the item reload for that block, then logs the click with the area "换一换".
        loadBlockItems(memberIndexChildren);
        AnalyticsEvent.create()
                .setPage("home_" + blockName + "_" + blockIndex)
                .setTarget(memberIndexChildren.blockName)
                .setArea("换一换")
                .sendClick();
    }

    @Override
    public void onBannerClick(MemberIndexChildrenItem item, final int position) {
        RouteNavigator.navigate(item.skipType, item.detailId);
        AnalyticsEvent.create()
                .setPage("home_" + blockName + "_" + blockIndex)
                .setTarget("banner_" + (position + 1))
                .setArea(item.imgUrl)
                .sendClick();
    }

    @Override
    public void onChildrenClick(MemberIndexChildren memberIndexChildren, MemberIndexChildrenItem item, int position) {
        RouteNavigator.navigate(item.skipType, item.detailId);

        AnalyticsEvent.create()
                .setPage("home_" + blockName + "_" + blockIndex)
                .setTarget(memberIndexChildren.blockName + "_" + (position + 1))
                .setArea(item.itemTitle)
                .sendClick();
    }

    @Override
    public void onMoreClick(MemberIndexChildren memberIndexChildren) {
        // Routing goes through the block's jumpUrl, and the block's moreLabel is logged as the
        // area.
        AppRouter.routeWithUrlParams(memberIndexChildren.jumpUrl);
        AnalyticsEvent.create()
                .setPage("home_" + blockName + "_" + blockIndex)
                .setTarget(memberIndexChildren.blockName)
                .setArea(memberIndexChildren.moreLabel)
                .sendClick();
    }

    @Override
    public void onMemberInfoClick(MemberIndexChildren memberIndexChildren) {
        // Routing happens only when checkLogin passes and jumpUrl is non-empty. The click event is
        // sent in every case.
        if (UserSession.checkLogin(true) && !TextUtils.isEmpty(memberIndexChildren.jumpUrl)) {
            AppRouter.routeWithUrlParams(memberIndexChildren.jumpUrl);
        }
        AnalyticsEvent.create()
                .setPage("home_" + blockName + "_" + blockIndex)
                .setTarget(memberIndexChildren.blockName)
                .setArea(memberIndexChildren.blockName)
                .sendClick();
    }

    public final void showErrorView() {
        //  显示错误布局
        errorViewStub.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        View viewById = contentView.findViewById(R.id.error_view);
        if (viewById != null) {
            // The retry listener is set again on each call, so it works whether or not the stub
            // was inflated earlier.
            viewById.setOnClickListener(this::onErrorRetryClick);
        }
        TextView tv_hint = contentView.findViewById(R.id.tv_hint);
        if (tv_hint != null) {
            tv_hint.setText("数据加载错误，请刷新重试哦！");
        }
    }

    private void onErrorRetryClick(View v) {
        //  加载数据
        if (refreshLayout.getState() == RefreshState.None) {
            refreshLayout.autoRefresh();
        }
    }

    public final void showContent() {
        //  显示列表
        errorViewStub.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void dismissLoading() {
        // refreshLayout is null until initData runs, hence the check.
        if (refreshLayout != null) {
            // Ends the pull-to-refresh animation. This covers loads started by a pull or by a
            // retry click as well as the initial load.
            refreshLayout.finishRefresh();
        }
        super.dismissLoading();
    }

}
