/*
 * Drives a RecyclerView that shows a mall user's personal page. It has four fixed rows (profile
 * header, balances, order-status shortcuts, and a menu with counters), then, once recommended
 * goods exist, a divider row and one cell per goods item. Callers push data through setUserInfo,
 * setGoods and appendGoods, which store it in the shared fields and notify the adapter.
 * getItemCount, getItemViewType and onBindViewHolder derive every row from those two fields plus
 * the login state in UserSession. The context captured in onAttachedToRecyclerView is used for
 * inflating, image loading and launching screens, and most taps first pass
 * UserSession.checkLogin(true) before opening another screen.
 */
package com.telvario.magic.ui.adapters;

import com.bumptech.glide.request.RequestOptions;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.ScreenUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.telvario.common.module.quaneRa.ShowPopControlDialog;
import com.telvario.magic.R;
import com.telvario.magic.bean.MallUserRecommendGoodsListBean;
import com.telvario.magic.bean.UserInfoMallBean;
import com.telvario.magic.mine.ui.coupon.MallUserCouponListActivity;
import com.telvario.magic.mine.ui.history.MyHistoryActivity;
import com.telvario.magic.mine.ui.order.FragmentManageActivity;
import com.telvario.magic.mine.ui.user.UserInfoActivity;
import com.telvario.magic.mine.ui.wallet.UserDouActivity;
import com.telvario.magic.mine.ui.wallet.UserWalletActivity;
import com.telvario.magic.ui.MallGoodDetailActivity;
import com.telvario.magic.ui.MallUserGoodsOrShopManagementActivity;
import com.telvario.magic.ui.MallUserOrderActivity;
import com.telvario.magic.ui.ShowPopQuickDialog;

import user.UserSession;

import java.util.ArrayList;
import java.util.List;

/**
 * Holders are cast by view type in onBindViewHolder, so the holder built for each type in
 * onCreateViewHolder must match the cast made for the same type there.
 */
public class MallUserAdapter extends RecyclerView.Adapter {
    /**
     * Null until onAttachedToRecyclerView runs, then the RecyclerView's context; click handlers
     * cast it to Activity, FragmentActivity or AppCompatActivity, so the list has to live in such
     * an activity.
     */
    public Context context;
    /**
     * Profile data for the header, balance and menu rows; null means not loaded yet, and those
     * rows then show placeholder text and zeros.
     */
    public UserInfoMallBean userInfo;
    /**
     * Goods at list index i appear at adapter position i + 5, after the four fixed rows and the
     * divider.
     */
    public List<MallUserRecommendGoodsListBean.ListBean> goodsList = new ArrayList<>();

    /**
     * Null or empty input is ignored. Example: with no goods the count is 4, and appending 3 items
     * makes it 8, so 4 rows are inserted from position 4. With 2 goods already (count 7),
     * appending 3 inserts 3 rows starting at 7.
     */
    public void appendGoods(List<MallUserRecommendGoodsListBean.ListBean> goods) {
        if (goods == null || goods.size() == 0) {
            return;
        }
        // The goods are the last rows; onto an empty list the divider comes in with them.
        int start = getItemCount();
        goodsList.addAll(goods);
        notifyItemRangeInserted(start, getItemCount() - start);
    }

    /**
     * Replaces the whole list and rebinds everything; null or empty input returns early, so the
     * goods already shown stay instead of being cleared.
     */
    public void setGoods(List<MallUserRecommendGoodsListBean.ListBean> goods) {
        if (goods == null || goods.size() == 0) {
            return;
        }
        goodsList.clear();
        goodsList.addAll(goods);
        notifyDataSetChanged();
    }

    /**
     * Accepts null, which puts the header, balance and menu back into their placeholder states;
     * notifyDataSetChanged rebinds every row, goods included.
     */
    public void setUserInfo(UserInfoMallBean userInfo) {
        this.userInfo = userInfo;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // 用户信息(1) + 余额信息(1) + 订单状态(1) + 菜单网格(1) + 分割线(1) + 商品列表(N)
        if (goodsList.size() == 0) {
            // Without goods the divider is dropped too, leaving only positions 0 to 3.
            return 4;
        } else {
            // For 6 goods this gives 5 + 6 = 11 rows, with goods at positions 5 to 10.
            return 5 + goodsList.size();
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Captured here because onCreateViewHolder and onBindViewHolder run only after attachment,
        // and both use this context for inflating, Glide and navigation.
        context = recyclerView.getContext();

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Only a GridLayoutManager gets the lookup; with any other manager the goods rows follow
        // that manager's own layout.
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) layoutManager);
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Goods cells take a single span so several sit side by side, while the fixed
                    // rows and the divider fill the whole span count; with a span count of 2 the
                    // goods form two columns.
                    return (getItemViewType(position) == 5) ? 1 : gridManager.getSpanCount();
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 0 to 4 each have their own type, equal to the position, and every later
        // position is a goods cell of type 5. Position 4 is only requested when goods exist, since
        // getItemCount is 4 otherwise.
        if (position == 0) return 0;
        if (position == 1) return 1;
        if (position == 2) return 2;
        if (position == 3) return 3;
        if (position == 4) return 4;

        return 5;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each type inflates its own layout with attachToRoot false, because RecyclerView adds the
        // view to the parent itself.
        if (viewType == 0) return new UserInfoHolder(LayoutInflater.from(context).inflate(R.layout.mall_item_user_header, parent, false));
        if (viewType == 1) return new BalanceHolder(LayoutInflater.from(context).inflate(R.layout.mall_item_user_balance, parent, false));
        if (viewType == 2) return new OrderStatusHolder(LayoutInflater.from(context).inflate(R.layout.mall_item_user_order_status, parent, false));
        if (viewType == 3) return new MenuHolder(LayoutInflater.from(context).inflate(R.layout.mall_item_user_menu, parent, false));
        if (viewType == 4) return new DividerHolder(LayoutInflater.from(context).inflate(R.layout.mall_item_user_divider, parent, false));
        
        // GoodsHolder
        View view = LayoutInflater.from(context).inflate(R.layout.mall_item_user_goods_entry, parent, false);
        return new GoodsHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Listeners are set anew on every bind, replacing those of a recycled holder, so each
        // click acts on the data for the position now shown.
        if (getItemViewType(position) == 0) {
            // UserInfoHolder
            UserInfoHolder userInfoHolder = (UserInfoHolder) holder;
            // Login state is checked before userInfo, so even if userInfo is still set after
            // logout, the header shows the fixed logged-out texts; a logged-in user whose data has
            // not arrived sees the loading texts instead.
            if (UserSession.isLogin()) {
                // 已登录状态
                if (userInfo == null) {
                    // 数据未加载完成，显示默认/加载中状态
                    Glide.with(context)
                            .load("")
                            .apply(new RequestOptions().circleCrop().error(R.drawable.default_avatar).placeholder(R.drawable.default_avatar))
                            .into(userInfoHolder.avatarView);
                    userInfoHolder.nameText.setText("加载中");
                    userInfoHolder.levelNameText.setText("加载中");
                    Glide.with(context)
                            .load(R.drawable.mall_ic_level)
                            .into(userInfoHolder.levelIcon);
                    userInfoHolder.vipIcon.setVisibility(View.GONE);
                } else {
                    // 绑定真实数据
                    Glide.with(context)
                            .load(userInfo.getUserIcon())
                            .apply(new RequestOptions().circleCrop().error(R.drawable.default_avatar).placeholder(R.drawable.default_avatar))
                            .into(userInfoHolder.avatarView);
                    userInfoHolder.nameText.setText(userInfo.getBabyName());
                    userInfoHolder.levelNameText.setText(userInfo.getMesLevName());
                    Glide.with(context)
                            .load(userInfo.getLevIcon())
                            .into(userInfoHolder.levelIcon);
                    // The badge shows only when getIsVip() returns exactly 1; any other value
                    // hides it.
                    userInfoHolder.vipIcon.setVisibility(userInfo.getIsVip() == 1 ? View.VISIBLE : View.GONE);
                }
            } else {
                // 未登录状态
                Glide.with(context)
                        .load("")
                        .apply(new RequestOptions().circleCrop().error(R.drawable.default_avatar).placeholder(R.drawable.default_avatar))
                        .into(userInfoHolder.avatarView);
                userInfoHolder.nameText.setText("请登录");
                // The logged-out branch shows the same default avatar and level icon as the
                // loading branch, but with a login prompt and a fixed level name.
                userInfoHolder.levelNameText.setText("青铜");
                Glide.with(context)
                        .load(R.drawable.mall_ic_level)
                        .into(userInfoHolder.levelIcon);
                userInfoHolder.vipIcon.setVisibility(View.GONE);
            }

            // 点击主页前往信息管理页面
            userInfoHolder.headerLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The screen opens only when checkLogin(true) returns true; the same gate
                    // comes first in nearly every handler below.
                    if (UserSession.checkLogin(true)) {
                        UserInfoActivity.startActivity((Activity) context);
                    }
                }
            });
            // The message button is hidden on every bind; its listener, which opens the ARouter
            // conversation list route after a login check, only matters if the view is shown.
            userInfoHolder.messageButton.setVisibility(View.GONE);
            userInfoHolder.messageButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!UserSession.checkLogin(true)) return;

                    ARouter.getInstance()
                            .build("/im/ConversationList")
                            .navigation();
                }
            });
            
        } else if (getItemViewType(position) == 1) {
            // BalanceHolder
            BalanceHolder balanceHolder = (BalanceHolder) holder;
            if (userInfo != null) {
                // Both amounts are formatted with two decimals, so 12.5 shows as "12.50", while
                // beans are shown as a plain number.
                balanceHolder.balanceText.setText(String.format("%.2f", Double.valueOf(userInfo.getBalance())));
                balanceHolder.androidBalanceText.setText(String.format("%.2f", Double.valueOf(userInfo.getAndroidBal())));
                balanceHolder.beansText.setText(String.valueOf(userInfo.getMesBeans()));
            } else {
                // 初始状态
                balanceHolder.balanceText.setText("0.00");
                balanceHolder.androidBalanceText.setText("0.00");
                balanceHolder.beansText.setText("0");
            }

            balanceHolder.balanceText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!UserSession.checkLogin(true)) return;

                    // When ScreenUtils.isGuardEnabled() is true, the wallet is not opened and
                    // ShowPopControlDialog is shown through the activity's fragment manager
                    // instead; the Android balance text behaves the same way.
                    if (ScreenUtils.isGuardEnabled()) {
                        ShowPopControlDialog.showPopControl(((FragmentActivity) context).getSupportFragmentManager());
                    } else {
                        UserWalletActivity.startActivity(context);
                    }
                }
            });
            balanceHolder.androidBalanceText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!UserSession.checkLogin(true)) return;

                    if (ScreenUtils.isGuardEnabled()) {
                        ShowPopControlDialog.showPopControl(((FragmentActivity) context).getSupportFragmentManager());
                    } else {
                        UserWalletActivity.startActivity(context);
                    }
                }
            });
            balanceHolder.beansText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!UserSession.checkLogin(true)) return;
                    // Beans open their own screen without the guard check that the two balance
                    // texts apply.
                    UserDouActivity.startActivity(context);
                }
            });
        } else if (getItemViewType(position) == 2) {
            // OrderStatusHolder
            OrderStatusHolder orderHolder = (OrderStatusHolder) holder;
            orderHolder.pendingPayText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!UserSession.checkLogin(true)) return;
                    // Each order shortcut passes its index to MallUserOrderActivity: pay 0, ship
                    // 1, receive 2, comment 3, refund 4. The all-orders entry opens
                    // FragmentManageActivity instead.
                    MallUserOrderActivity.startActivity(context, 0);
                }
            });
            orderHolder.pendingShipText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!UserSession.checkLogin(true)) return;
                    MallUserOrderActivity.startActivity(context, 1);
                }
            });
            orderHolder.pendingReceiveText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!UserSession.checkLogin(true)) return;
                    MallUserOrderActivity.startActivity(context, 2);
                }
            });
            orderHolder.pendingCommentText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!UserSession.checkLogin(true)) return;
                    MallUserOrderActivity.startActivity(context, 3);
                }
            });
            orderHolder.refundText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!UserSession.checkLogin(true)) return;
                    MallUserOrderActivity.startActivity(context, 4);
                }
            });
            orderHolder.allOrdersText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!UserSession.checkLogin(true)) return;
                    FragmentManageActivity.start(context);
                }
            });

        } else if (getItemViewType(position) == 3) {
            // MenuHolder
            MenuHolder menuHolder = (MenuHolder) holder;
            // Each menu counter falls back to "0" while userInfo is null.
            if (userInfo != null) {
                menuHolder.shopFollowText.setText(String.valueOf(userInfo.getShopFollow()));
                menuHolder.goodsCollectText.setText(String.valueOf(userInfo.getGoodsCollect()));
                menuHolder.couponsText.setText(String.valueOf(userInfo.getCoupons()));
                menuHolder.browseHistoryText.setText(String.valueOf(userInfo.getBrowseHistory()));
            } else {
                menuHolder.shopFollowText.setText("0");
                menuHolder.goodsCollectText.setText("0");
                menuHolder.couponsText.setText("0");
                menuHolder.browseHistoryText.setText("0");
            }
            
            menuHolder.goodsManageLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!UserSession.checkLogin(true)) return;
                    // The screen's tab 0 is goods and tab 1 shops.
                    MallUserGoodsOrShopManagementActivity.startActivity(context, 0);
                }
            });
            menuHolder.shopManageLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!UserSession.checkLogin(true)) return;
                    MallUserGoodsOrShopManagementActivity.startActivity(context, 1);
                }
            });
            menuHolder.couponLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!UserSession.checkLogin(true)) return;
                    MallUserCouponListActivity.startActivity(context);
                }
            });
            menuHolder.historyLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!UserSession.checkLogin(true)) return;
                    MyHistoryActivity.startActivity(context, true);
                }
            });
        } else if (getItemViewType(position) == 4) {
            // Divider
            DividerHolder dividerHolder = (DividerHolder) holder;
        } else {
            // GoodsHolder
            GoodsHolder goodsHolder = (GoodsHolder) holder;
            // Subtracting 5 skips the four fixed rows and the divider, so position 5 maps to goods
            // index 0.
            MallUserRecommendGoodsListBean.ListBean goodsBean = goodsList.get(position - 5);
            
            // 设置标签
            if (TextUtils.equals(goodsBean.getBuyType(), "BEANS")) {
                // Buy type "BEANS" shows only the beans tag; any other value, null included, takes
                // the else branch and shows only the normal tag.
                goodsHolder.beansTag.setVisibility(View.VISIBLE);
                goodsHolder.normalTag.setVisibility(View.GONE);
            } else {
                goodsHolder.beansTag.setVisibility(View.GONE);
                goodsHolder.normalTag.setVisibility(View.VISIBLE);
            }

            Glide.with(context)
                    .load(goodsBean.getMallGoodsEspImg())
                    .apply(new RequestOptions().centerCrop())
                    .into(goodsHolder.goodsImage);
            goodsHolder.nameText.setText(goodsBean.getMallGoodsName());
            // The per-item price is shown with two decimals, so 9.9 becomes "9.90".
            goodsHolder.priceText.setText(String.format("%.2f", Double.valueOf(goodsBean.getPerPrice())));

            // 处理间距
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) goodsHolder.itemContainer.getLayoutParams();
            // This converts 8dp to pixels and rounds: at density 2.0, 8 * 2 + 0.5 = 16.5, which
            // truncates to 16 px.
            int margin = (int) (8 * context.getResources().getDisplayMetrics().density + 0.5f);
            int pos = position - 5;
            // Even goods indexes get the wide gap on the left and odd ones on the right. With a
            // margin of 16, index 0 gets left 32, right 8 and bottom 16, and index 1 gets left 8
            // and right 32, so a two-column grid has wide outer edges and a 16 px gap between
            // cells.
            if (pos % 2 == 0) {
                lp.setMargins(margin * 2, 0, margin / 2, margin);
            } else {
                lp.setMargins(margin / 2, 0, margin * 2, margin);
            }

            goodsHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opening the detail screen needs no login check, unlike the fixed rows; the
                    // goods id of the item bound at this position is passed.
                    MallGoodDetailActivity.launch((Activity) context, goodsBean.getMallGoodsId());
                }
            });
            goodsHolder.cartButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Beans goods cannot go into the cart, so only a toast appears; any other
                    // goods open ShowPopQuickDialog with the goods id and 0.
                    if (TextUtils.equals(goodsBean.getBuyType(), "BEANS")) {
                        Toast.makeText(context, "麦咭豆商品无法加入购物车", Toast.LENGTH_SHORT).show();
                    } else {
                        ShowPopQuickDialog.showDialog(((AppCompatActivity) context).getSupportFragmentManager(), goodsBean.getMallGoodsId(), 0);
                    }
                }
            });
        }
    }

    /**
     * Looks up the header views once at creation, so each bind only sets content and listeners.
     */
    public class UserInfoHolder extends RecyclerView.ViewHolder {
        public ImageButton messageButton;
        public ImageView avatarView;
        public ImageView levelIcon;
        public ImageView vipIcon;

        public TextView nameText;
        public TextView levelNameText;
        public LinearLayout headerLayout;

        public UserInfoHolder(View itemView) {
            super(itemView);
            headerLayout = itemView.findViewById(R.id.itemMallUserHeaderLayout);
            avatarView = itemView.findViewById(R.id.itemMallUserAvatarView);
            levelIcon = itemView.findViewById(R.id.itemMallUserLevelIcon);
            nameText = itemView.findViewById(R.id.itemMallUserNameText);
            levelNameText = itemView.findViewById(R.id.itemMallUserLevelNameText);
            messageButton = itemView.findViewById(R.id.itemMateMessageBtn);
            vipIcon = itemView.findViewById(R.id.itemMallUserVipIcon);
        }
    }
    
    /**
     * Holds the three balance texts, each of which is both a display and a click target.
     */
    public class BalanceHolder extends RecyclerView.ViewHolder {
        public TextView balanceText;
        public TextView androidBalanceText;
        public TextView beansText;

        public BalanceHolder(View itemView) {
            super(itemView);
            balanceText = itemView.findViewById(R.id.itemMallMoneyText);
            androidBalanceText = itemView.findViewById(R.id.itemMallUserAndroidBalanceText);
            beansText = itemView.findViewById(R.id.itemMallUserBeansText);
        }
    }

    /**
     * Six order shortcut texts; binding sets only their listeners, and their text comes from the
     * layout.
     */
    public class OrderStatusHolder extends RecyclerView.ViewHolder {
        public TextView pendingPayText, pendingShipText, pendingReceiveText, pendingCommentText, refundText, allOrdersText;
        public OrderStatusHolder(View itemView) {
            super(itemView);
            pendingPayText = itemView.findViewById(R.id.itemMallUserPendingPayText);
            pendingShipText = itemView.findViewById(R.id.itemMallUserPendingShipText);
            pendingReceiveText = itemView.findViewById(R.id.itemMallUserPendingReceiveText);
            pendingCommentText = itemView.findViewById(R.id.itemMallUserPendingCommentText);
            refundText = itemView.findViewById(R.id.itemMallUserRefundText);
            allOrdersText = itemView.findViewById(R.id.itemMallUserAllOrdersText);
        }
    }

    /**
     * Four tappable menu entries plus four counter texts filled from userInfo.
     */
    public class MenuHolder extends RecyclerView.ViewHolder {
        public LinearLayout goodsManageLayout, shopManageLayout, couponLayout, historyLayout;
        public TextView shopFollowText, goodsCollectText, couponsText, browseHistoryText;
        public MenuHolder(View itemView) {
            super(itemView);
            goodsManageLayout = itemView.findViewById(R.id.itemMallUserGoodsManageButton);
            shopManageLayout = itemView.findViewById(R.id.itemMallUserShopManageButton);
            couponLayout = itemView.findViewById(R.id.itemMallUserCouponButton);
            historyLayout = itemView.findViewById(R.id.itemMallUserHistoryButton);

            shopFollowText = itemView.findViewById(R.id.itemMallUserShopFollowText);
            goodsCollectText = itemView.findViewById(R.id.itemMallUserGoodsCollectText);
            couponsText = itemView.findViewById(R.id.itemMallUserCouponsText);
            browseHistoryText = itemView.findViewById(R.id.itemMallUserBrowseHistoryText);
        }
    }
    
    /**
     * Has no views to bind; the row exists only for its layout and its full-width span.
     */
    public class DividerHolder extends RecyclerView.ViewHolder {
        public DividerHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Views of one goods cell; at bind time, itemContainer's layout params receive the column
     * margins.
     */
    public class GoodsHolder extends RecyclerView.ViewHolder {
        public ImageView goodsImage;
        public ImageView cartButton;
        public ImageView beansTag;
        public TextView normalTag;
        public TextView nameText;
        public TextView priceText;
        public FrameLayout itemContainer;

        public GoodsHolder(View itemView) {
            super(itemView);
            beansTag = itemView.findViewById(R.id.itemMallGoodsTagBaguo);
            normalTag = itemView.findViewById(R.id.itemMallMoneyText);
            goodsImage = itemView.findViewById(R.id.itemMallGoodsImage);

            cartButton = itemView.findViewById(R.id.itemMallGoodsCartButton);
            RecyclerView tagList = itemView.findViewById(R.id.itemMallGoodsTagList);
            nameText = itemView.findViewById(R.id.itemMallGoodsNameText);
            priceText = itemView.findViewById(R.id.itemMallGoodsPriceText);
            itemContainer = itemView.findViewById(R.id.itemMallGoodsContainer);
        }
    }
}
