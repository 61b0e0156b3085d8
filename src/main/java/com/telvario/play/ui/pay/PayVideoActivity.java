/*
 * Shows a purchase page for one video: its name and description, a price chosen by the user's VIP
 * status, and a list of suggested videos. startActivity packs the details into extras under the
 * PAY_VIDEO_* keys, and initView reads them back, fills the text views and sets payAmount, which
 * the pay button displays. The button opens a sheet of two payment choices whose index reaches
 * createOrder as a boolean. The price notice leads to the VIP purchase route instead. initData
 * binds the recommendation list that initView filled, using the RecyclerView that initView looked
 * up.
 */
package com.telvario.play.ui.pay;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvario.common.base.ActivityConfig;
import com.telvario.common.base.BaseHolder;
import com.telvario.common.base.BaseModelAdapter;
import com.telvario.common.base.BaseViewActivity;
import com.telvario.play.R;
import com.telvario.play.entity.VideoMightLikeBean;

import user.UserSession;

import dialog.ActionSheetDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import skin.SkinManager;

import app.router2.AppRouter;

public class PayVideoActivity extends BaseViewActivity {

    /**
     * Extra keys shared by startActivity and initView; a change to one key must hold for both.
     */
    public static String PAY_VIDEO_NAME = "Pay_Video_Name";
    public static String PAY_VIDEO_ID = "Pay_Video_Id";
    public static String PAY_VIDEO_PRICE = "Pay_Video_Price";
    public static String PAY_VIDEO_VIP_DISCOUNT = "Pay_Video_Vip_Discount";
    public static String PAY_VIDEO_DESC = "Pay_Video_Desc";

    public RecyclerView rlvMightBeLike;

    /**
     * Filled with three empty placeholder beans in initView and shown by setupRecommendList.
     */
    public List<VideoMightLikeBean> mightLikeList = new ArrayList<>();

    public TextView tvVideoName, tvVideoDesc, tvVideoPrice, tvVideoPriceNotice;

    public Button btnPayVideo;

    /**
     * Amount to charge: the VIP price for VIP users, the full price for others, and 0 when the
     * matching extra is missing.
     */
    public float payAmount = 0;

    public String videoId;

    /**
     * Prices go in as float extras; initView reads them back with getFloatExtra and a default of
     * 0.
     */
    public static void startActivity(Activity source, String videoName, String videoId, String videoDesc, float videoPrice, float vipDiscount){
        Intent intent = new Intent(source, PayVideoActivity.class);
        intent.putExtra(PAY_VIDEO_NAME, videoName);
        intent.putExtra(PAY_VIDEO_ID, videoId);
        intent.putExtra(PAY_VIDEO_DESC, videoDesc);
        intent.putExtra(PAY_VIDEO_PRICE, videoPrice);
        intent.putExtra(PAY_VIDEO_VIP_DISCOUNT, vipDiscount);
        source.startActivity(intent);
    }

    @Override
    public void applyImmersionConfig(ActivityConfig.ConfigBuilder builder) {
        builder.setTitleBarVisible(true)
                .setStatusBarDarkMode(false)
                .setFitsSystemWindows(true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_video;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitle("购买页");
        setNavigationBarColor(getResources().getColor(R.color.bg_white));
        rlvMightBeLike = findViewById(R.id.rlv_might_be_like);
        rlvMightBeLike.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        tvVideoName = findViewById(R.id.tv_video_name);
        tvVideoDesc = findViewById(R.id.tv_video_desc);
        tvVideoPrice = findViewById(R.id.tv_video_price);
        tvVideoPriceNotice = findViewById(R.id.tv_video_price_notice);
        btnPayVideo = findViewById(R.id.btn_pay_video);

        tvVideoPriceNotice.setOnClickListener(view -> onVipClick(view));
        btnPayVideo.setOnClickListener(view -> showPayDialog(view));

        mightLikeList.clear();
        mightLikeList.add(new VideoMightLikeBean());
        mightLikeList.add(new VideoMightLikeBean());
        mightLikeList.add(new VideoMightLikeBean());

        tvVideoName.setText(getIntent().getStringExtra(PAY_VIDEO_NAME));
        tvVideoDesc.setText(getIntent().getStringExtra(PAY_VIDEO_DESC));
        // VIP users see the VIP price as the main price and the full price struck through in the
        // notice; for example, price 20 and VIP price 12.5 give "￥12.5" and "￥20元".
        if (UserSession.isVip()){
            tvVideoPrice.setText(String.format(Locale.getDefault(), "￥%s", formatPrice(getIntent().getFloatExtra(PAY_VIDEO_VIP_DISCOUNT, 0))));
            tvVideoPriceNotice.setText(String.format(Locale.getDefault(), "￥%s元", formatPrice(getIntent().getFloatExtra(PAY_VIDEO_PRICE, 0))));
            payAmount = getIntent().getFloatExtra(PAY_VIDEO_VIP_DISCOUNT, 0);

            tvVideoPriceNotice.getPaint().setFlags(tvVideoPriceNotice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }else {
            // Other users see the full price as the main price and the VIP price inside the notice
            // text; for example, price 20 gives "￥20" and payAmount 20.
            tvVideoPrice.setText(String.format(Locale.getDefault(), "￥%s", formatPrice(getIntent().getFloatExtra(PAY_VIDEO_PRICE, 0))));
            tvVideoPriceNotice.setText(String.format(Locale.getDefault(), "开通VIP，%s元购买", formatPrice(getIntent().getFloatExtra(PAY_VIDEO_VIP_DISCOUNT, 0))));
            payAmount = getIntent().getFloatExtra(PAY_VIDEO_PRICE, 0);

            tvVideoPriceNotice.getPaint().setFlags(tvVideoPriceNotice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
        videoId = getIntent().getStringExtra(PAY_VIDEO_ID);

        // payAmount is printed with two decimals, so 12.5 shows as 12.50, while formatPrice drops
        // a zero fraction.
        btnPayVideo.setText(String.format(Locale.getDefault(), "确认支付: ￥%.02f", payAmount));
    }

    /**
     * Drops the fraction when it is zero: 12.0 gives "12", and 12.5 gives "12.5" because 0.5
     * exceeds 0.000001. A fraction at or below that threshold is printed as a whole number.
     */
    public final String formatPrice(float price){
        int temp = (int)price;
        if (price - temp > 0.000001f){
            return String.valueOf(price);
        }else {
            return String.valueOf(temp);
        }
    }

    /**
     * Opens the VIP purchase route, and finish removes this page from the back stack.
     */
    private void onVipClick(View view){
        AppRouter.route("/mine/vipBuy");
        finish();
    }

    /**
     * Item index 0 is the first label; the chosen index goes to onPayTypeSelected.
     */
    private void showPayDialog(View view){
        new ActionSheetDialog(this, 1)
                .setItemTextColor("#ff1000")
                .setItems(new String[]{"支付宝", "微信"}, (type) -> {
                    onPayTypeSelected(type);
                }).show();

    }

    private void onPayTypeSelected(int type){
        // the first item is Alipay, any other is WeChat Pay
        createOrder(type == 0);
    }

    /**
     * cashType comes from the flag and resId from videoId, which is null when the PAY_VIDEO_ID
     * extra is absent.
     */
    public final void createOrder(boolean alipay){
        Map<String, String> params = new HashMap<>();
        params.put("chargeType", "ANDROID");
        params.put("cashType", alipay ? "ALIPAY" : "WECHATPAY");
        params.put("resId", videoId);
    }

    @Override
    public void initData() {
        // rlvMightBeLike is assigned in initView, so this call needs initView to have run first.
        setupRecommendList(mightLikeList);
    }

    public final void setupRecommendList(List<VideoMightLikeBean> recommends){
        rlvMightBeLike.setAdapter(new BaseModelAdapter<VideoMightLikeBean>(recommends, R.layout.item_might_like_video) {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // -1 is left to the base adapter, 0 is a regular item
                if (viewType != -1) {
                    if (viewType != 0) {
                        return null;
                    }
                    // Each row is inflated from the adapter's layoutRes and has the current skin
                    // applied before it is wrapped in a BaseHolder.
                    View layout = LayoutInflater.from(context).inflate(layoutRes, parent, false);
                    SkinManager.getInstance().applySkin(layout);
                    return new BaseHolder(layout);
                }
                return createEmptyHolder(parent, viewType);
            }

            @Override
            public void bindItem(@NonNull BaseHolder holder, int position) {
                VideoMightLikeBean recommend = items.get(position);

                TextView tv_video_title = (TextView) holder.getView(R.id.tv_video_title);
                TextView tv_video_desc = (TextView) holder.getView(R.id.tv_video_desc);
            }
        });
    }
}
