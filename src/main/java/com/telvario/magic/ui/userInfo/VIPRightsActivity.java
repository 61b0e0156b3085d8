/*
 * Member-rights screen with a purchase button that is hidden from current members. It is opened
 * for a result with request code 0. When it receives RESULT_OK for request code 0, it sets
 * vipPurchased, and finish then hands RESULT_OK back to the activity that opened it.
 */
package com.telvario.magic.ui.userInfo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.telvario.common.base.BackActivity;
import com.telvario.magic.R;

import user.UserSession;

import skin.SkinManager;

public
class VIPRightsActivity extends BackActivity {

    /**
     * Set only by a successful result in onActivityResult and read in finish.
     */
    private
    boolean vipPurchased;

    @Override
    public
    void initViews() {

        RecyclerView recyclerView = findViewById(R.id.course_recycler_view);
    }

    public
    void onBuyVip(View view) {
        if (UserSession.checkLogin(true))
            PayVipActivity.startActivity(this);
    }

    /**
     * Requires an Activity because it uses startActivityForResult; the caller receives RESULT_OK
     * for request code 0 only if vipPurchased was set here.
     */
    public static
    void startActivity(Activity context) {
        Intent intent = new Intent(context, VIPRightsActivity.class);
        context.startActivityForResult(intent, 0);
    }

    @Override
    public
    void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0 && resultCode == RESULT_OK) {
            vipPurchased = true;
            onVipPurchased();
        }
    }


    public
    void onVipPurchased() {

    }

    /**
     * The result has to be set before super.finish for the caller to receive it; without a
     * purchase no result is set.
     */
    @Override
    public
    void finish() {
        if(vipPurchased)
            setResult(RESULT_OK);
        super.finish();
    }

    @Override
    public
    String getTitleText() {
        return "会员特权";
    }

    @Override
    public
    int getLayoutId() {
        return R.layout.activity_vip_rights;
    }

    /**
     * Applies the current skin to the top bar and hides the purchase button when the session is
     * already VIP.
     */
    @Override
    public
    void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SkinManager.getInstance().applySkin(findViewById(R.id.top_bar_view));
        if(UserSession.isVip()){
            findViewById(R.id.purchase_vip_btn).setVisibility(View.GONE);
        }
    }
}
