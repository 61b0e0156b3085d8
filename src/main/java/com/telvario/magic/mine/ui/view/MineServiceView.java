/*
 * Builds the personal center's service menu as ViewPager pages, each a four-column grid of up to
 * eight entries taken from the parallel childTitles and childImages arrays. Construction inflates
 * the layout and calls buildPages, which sets the pager adapter and adds spacers to the cursor
 * row. Taps come back from GridMenuAdapter through onMenuClick, which dispatches on the title
 * text, so titles must match the strings tested there exactly. Most entries require login; the
 * settings entry instead goes through a verification dialog whose success callback, guardListener,
 * opens the screen for the given target. Coin and bean values must be set through their setters
 * before the wallet target can pass them on.
 */
package com.telvario.magic.mine.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.listener3.ActionListener;
import app.router2.AppRouter;
import com.blankj.utilcode.util.SizeUtils;
import com.telvario.common.base.ViewPagerAdapter;
import com.telvario.common.module.quaneRa.dialog.QuaneRaVerifyDialog;
import com.telvario.magic.mine.R;
import com.telvario.magic.mine.ui.activity.FeedbackActivity;
import com.telvario.magic.mine.ui.address.AddressManagerActivity;
import com.telvario.magic.mine.ui.coupon.MallUserCouponListActivity;
import com.telvario.magic.mine.ui.coupon.RedemptionCodeActivity;
import com.telvario.magic.mine.ui.message.UserMessageActivity;
import com.telvario.magic.mine.ui.purchase.MyPurchaseActivity;
import com.telvario.magic.mine.ui.setting.SetActivity;
import com.telvario.magic.mine.ui.user.UserInfoActivity;
import com.telvario.magic.mine.ui.view.adapter.GridMenuAdapter;
import com.telvario.magic.mine.ui.wallet.MyWalletActivity;
import com.telvario.magic.mine.view.WrapContentHeightViewPager;
import quanera.QuaneRaHelper;
import user.UserSession;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 用户中心服务
 */
public class MineServiceView extends ConstraintLayout implements ViewPager.OnPageChangeListener, GridMenuAdapter.OnMenuClickListener {
    /**
     * The constructor's context, used to create each page's RecyclerView and grid layout manager.
     */
    public Context context;
    /**
     * Passed to MyWalletActivity together with mageeBeans when target 3 succeeds; both stay null
     * until their setters are called.
     */
    public String mageeCoin;

    public void setMageeBeans(String mageeBeans) {
        this.mageeBeans = mageeBeans;
    }

    public void setMageeCoin(String mageeCoin) {
        this.mageeCoin = mageeCoin;
    }

    public String mageeBeans;


    public LinearLayout cursorContainer;
    public WrapContentHeightViewPager viewPager;
    /**
     * Index-aligned with childImages: title i is shown with image i, so both arrays must change
     * together. childImages needs at least as many entries as the titles counted in buildPages.
     */
    public String[] childTitles = {"推荐内容", "热播记录", "消息中心", "设置", "我的信息", "麦咭宝藏", "兑换码", "意见反馈"};//标题
    public int[] childImages = {R.drawable.mine_icon_participate, R.drawable.mine_icon_magee_history, R.drawable.mine_icon_message, R.drawable.mine_icon_user_setup_vvv, R.drawable.mine_icon_collection, R.drawable.mine_icon_purchase, R.drawable.mine_icon_gift_exchange, R.drawable.mine_icon_feek};//图片
    /**
     * One RecyclerView per page, cleared and refilled on each buildPages call.
     */
    public List<View> pages = new ArrayList<>();
    /**
     * Target 5, from the settings entry, is the only target this class requests. Targets 1 to 4
     * open address management, coupons, the wallet with the stored coin and bean values, and
     * purchases, and other targets do nothing.
     */
    public QuaneRaVerifyDialog.VerifySuccessListener guardListener = new QuaneRaVerifyDialog.VerifySuccessListener() {
        @Override
        public void onVerifySuccess(int targetTo, String targetParam) {
            switch (targetTo) {
                case 1://地址
                    Intent intent = new Intent(getContext(), AddressManagerActivity.class);
                    getContext().startActivity(intent);
                    break;
                case 2://优惠券
                    MallUserCouponListActivity.startActivity(getContext());
                    break;
                case 3://麦咭币
                    MyWalletActivity.startActivity(getContext(), mageeCoin, mageeBeans, "0");
                    break;
                case 4://我的购买
                    // Casting getContext to Activity requires the view to be hosted in an Activity
                    // context.
                    MyPurchaseActivity.startActivity((Activity) getContext());
                    break;
                case 5://设置
                    SetActivity.startActivity((Activity) getContext());
                    break;
            }
        }
    };

    public MineServiceView(Context context) {
        super(context);
        init(context);
    }

    public MineServiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MineServiceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * context must be set before buildPages, which builds its RecyclerViews from it.
     */
    public final void init(Context ctx) {
        context = ctx;
        LayoutInflater.from(ctx).inflate(R.layout.mine_view_mine_service, this);
        cursorContainer = findViewById(R.id.ll_cursor);
        viewPager = findViewById(R.id.view_pager);
        buildPages();


    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public final void buildPages() {
        // Clearing both the cursor row and the page list first lets buildPages run again without
        // duplicating pages or spacers.
        cursorContainer.removeAllViews();
        pages.clear();
        // An empty last title is not counted as an entry. None of the eight titles here is empty,
        // so childCount is 8.
        int childCount = (childTitles[childTitles.length - 1].equals("")) ? childTitles.length - 1 : childTitles.length;
        // Ceiling division by eight entries per page: 8 entries give 1 page, and 9 would give 2.
        int totalPage = childCount % 8 == 0 ? childCount / 8 : childCount / 8 + 1;
        for (int i = 0; i < totalPage; i++) {
            RecyclerView recyclerView = new RecyclerView(context);
            recyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
            ArrayList<MenuItem> menuItems = new ArrayList<>();
            // Every page gets exactly eight items, so a partly filled last page is padded with
            // empty items (title "" and icon -1). Those titles match no branch in onMenuClick, so
            // tapping them does nothing.
            for (int j = 0; j < 8; j++) {
                // For example, i = 1 and j = 0 give position 8, the first entry of the second
                // page.
                int position = i * 8 + j;
                if (position < childCount) {
                    menuItems.add(new MenuItem(childTitles[position], childImages[position]));
                } else {
                    menuItems.add(new MenuItem("", -1));
                }
            }
            GridMenuAdapter adapter = new GridMenuAdapter(menuItems, this);
            recyclerView.setAdapter(adapter);
            pages.add(recyclerView);
            // A 4dp spacer is added to the cursor row for each page after the first, so a single
            // page adds none.
            if (i != 0) {
                View view = new View(context);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(SizeUtils.dp2px(4.0F), ViewGroup.LayoutParams.WRAP_CONTENT);
                view.setLayoutParams(lp);
                cursorContainer.addView(view);
            }
        }
        viewPager.setAdapter(new ViewPagerAdapter<>(pages));
        viewPager.addOnPageChangeListener(this);
    }

    public final void checkMenuItem(String title) {
        if ("兑换码".equals(title) ||
                "机构入驻".equals(title) ||
                "消息中心".equals(title) ||
                "我的购买".equals(title) ||
                "我的信息".equals(title) ||
                "会员中心".equals(title) ||
                "直播课".equals(title) ||
                "视频记录".equals(title) ||
                "我的缓存".equals(title) ||
                "意见反馈".equals(title) ||
                "设置".equals(title)) {
            // 暂无处理
        }
    }

    @Override
    public void onMenuClick(String title) {
        checkMenuItem(title);
        // Each title is compared by calling equals on the constant, so a null title matches no
        // branch.
        if ("消息中心".equals(title)) {
            if (UserSession.checkLogin(true)) {
                //消息中心
                UserMessageActivity.startActivity(getContext());
            }
        } else if ("麦咭宝藏".equals(title)) {
            if (UserSession.checkLogin(true)) {
                //麦咭宝藏
                HashMap<String, String> params = new HashMap<>();
                params.put("blockIndex", "NEW_APP_CARTOON_PAGE");
                AppRouter.routeWithParams("/app/homeSub", params);
            }
        } else if ("我的信息".equals(title)) {
            if (UserSession.checkLogin(true)) {
                //我的信息
                UserInfoActivity.startActivity((Activity) this.getContext());
            }
        } else if ("热播记录".equals(title)) {
            if (UserSession.checkLogin(true)) {
                HashMap<String, String> params = new HashMap<>();
                params.put("blockIndex", "NEW_APP_HOME_PAGE");
                AppRouter.routeWithParams("/app/homeSub", params);
            }
        } else if ("推荐内容".equals(title)) {
            // Unlike the other entries, this one opens without a login check. It routes to
            // /app/homeSub with a blockIndex parameter, as the treasure and history entries do
            // with other values.
            HashMap<String, String> params = new HashMap<>();
            params.put("blockIndex", "NEW_APP_ZONGYI_PAGE");
            AppRouter.routeWithParams("/app/homeSub", params);
        } else if ("兑换码".equals(title)) {
            if (UserSession.checkLogin(true)) {
                RedemptionCodeActivity.startActivity((Activity) getContext());
            }
        } else if ("意见反馈".equals(title)) {
            if (UserSession.checkLogin(true)) {
                FeedbackActivity.startActivity(getContext());
            }
        } else if ("设置".equals(title)) {
            // Settings is gated by the verification dialog with target 5 instead of by login. A
            // true result leaves opening SetActivity to guardListener; otherwise it opens directly
            // below.
            if (QuaneRaHelper.showVerifyDialog((FragmentActivity) getContext(), 3, 5, guardListener)) {
                return;
            }
            SetActivity.startActivity((Activity) getContext());
        }
    }

    /**
     * 回调
     *
     * @param childViewClickListener
     */
    public void setOnChildViewClickListener(ActionListener childViewClickListener) {
    }

    /**
     * One grid cell: the title shown and matched in onMenuClick, and a drawable resource id, which
     * is -1 for padding cells.
     */
    public class MenuItem {
        public String title;
        public int iconRes;

        public MenuItem(String title, int iconRes) {
            this.title = title;
            this.iconRes = iconRes;
        }
    }
}
