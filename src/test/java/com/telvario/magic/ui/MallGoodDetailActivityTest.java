package com.telvario.magic.ui;

import static backend.TestSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.common.CommonModule;
import app.share.OpenRequest;

import backend.TestSession;

import com.telvario.magee.preview.PhotoDetailActivity;
import com.telvario.magee.preview.entity.PhotoDetailBean;
import com.telvario.magic.R;
import com.telvario.magic.tools.HttpUtil;
import com.telvario.open.share.ShareSheet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import user.UserSession;

/**
 * The goods page of goods 302 (store 401) against the stand-in: its banner's picture opens big, its
 * share sheet carries the goods' share link from this user, its service phone dials the store's number, a recommended goods opens its
 * own page, its HTML detail shows the goods' description in the page template, and its spec row is as high as its chip.
 */
@RunWith(RobolectricTestRunner.class)
public class MallGoodDetailActivityTest {

    private Application app;
    private MallGoodDetailActivity goods;

    @Before
    public void openTheGoodsPage() {
        app = TestSession.start();
        new CommonModule().execute();
        HttpUtil.getClient().dispatcher().cancelAll();
        TestSession.signInBySmsCode("13800000081");
        goods = Robolectric.buildActivity(MallGoodDetailActivity.class,
                new Intent(app, MallGoodDetailActivity.class).putExtra("goods_id", "302")).setup().get();
        // the page and its recommended goods, which come apart: one still coming when a test ends lays the grid out in the next one's start
        waitFor(() -> goods.dataLoaded && goods.recommendLayout.getVisibility() == View.VISIBLE);
    }

    @Test
    public void theBannersPictureOpensInTheBigPictureView() {
        TestSession.shows(goods, "");   // lays the banner's pages out
        ((ViewGroup) goods.banner.getChildAt(0)).getChildAt(0).performClick();
        Intent photo = shadowOf(goods).getNextStartedActivity();
        assertEquals(PhotoDetailActivity.class.getName(), photo.getComponent().getClassName());
        PhotoDetailBean picture = photo.<PhotoDetailBean>getParcelableArrayListExtra("photo_list").get(0);
        assertEquals(goods.goodsDetail.qualityRspDTO.get(0).url, picture.path);
        assertTrue(picture.path, picture.path.endsWith("goods-302.png"));

        PhotoDetailActivity big = Robolectric.buildActivity(PhotoDetailActivity.class, photo).setup().get();
        TestSession.shows(big, ""); // lays the viewer out
        View shown = big.recyclerView.getChildAt(0).findViewById(R.id.photo_view);
        assertTrue("the picture has a height", shown.isShown() && shown.getHeight() > 0);
    }

    @Test
    public void theShareSheetCarriesTheGoodsLinkFromThisUser() {
        goods.shareIcon.performClick();
        ShareSheet[] sheet = new ShareSheet[1];
        waitFor(() -> (sheet[0] = (ShareSheet) goods.getSupportFragmentManager().findFragmentByTag("ShareSheet")) != null);
        OpenRequest share = (OpenRequest) sheet[0].getArguments().getSerializable("data");
        assertEquals("https://h5.mall.example/app/share/MallGoods/?id=302&fromuser=" + UserSession.getUserId(), share.getUrl());
        assertEquals("儿童画板", share.getTitle());
    }

    @Test
    public void theServicePhoneDialsTheStoresNumber() {
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        goods.findViewById(R.id.servicePhoneLayout).performClick();
        assertEquals("客服电话： 4000000401", ((TextView) goods.popupView.findViewById(R.id.serviceText)).getText().toString());
        goods.popupView.findViewById(R.id.callButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent call = shadowOf(goods).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:4000000401", call.getDataString());
    }

    @Test
    public void aRecommendedGoodsOpensItsOwnPage() {
        String first = goods.recommendGoods.get(0).mallGoodsId;
        waitFor(() -> TestSession.shows(goods, goods.recommendGoods.get(0).mallGoodsName));
        goods.recommendGrid.getChildAt(0).findViewById(R.id.recommendSellingLayout).performClick();
        Intent next = shadowOf(goods).getNextStartedActivity();
        assertEquals(MallGoodDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(first, next.getStringExtra("goods_id"));
    }

    @Test
    public void theSpecRowIsAsHighAsItsChip() {
        waitFor(() -> TestSession.shows(goods.categoryFlowLayout, "蓝色"));
        View chip = TestSession.seenIn(goods, goods.categoryFlowLayout, "蓝色");
        assertTrue(chip.getBottom() + " > " + goods.categoryFlowLayout.getHeight(), chip.getBottom() <= goods.categoryFlowLayout.getHeight());
    }

    @Test
    public void theHtmlDetailShowsTheGoodsDescriptionInThePageTemplate() {
        String page = shadowOf(goods.richTextView).getLastLoadDataWithBaseURL().data;
        assertTrue(page, page.startsWith("<!DOCTYPE html>") && page.contains("<body>磁性画板可擦写</body>"));
    }
}
