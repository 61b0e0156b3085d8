package com.telvario.magic.mine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static backend.TestSession.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.telvario.common.view.SelectorDialog;
import com.telvario.magic.bean.CommentListBean;
import com.telvario.magic.mine.ui.address.AddressCreateActivity;
import com.telvario.magic.mine.ui.address.AddressManagerActivity;
import com.telvario.magic.mine.ui.order.CommentSendActivity;
import com.telvario.magic.mine.ui.order.FragmentManageActivity;
import com.telvario.magic.mine.ui.order.fragment.MallUserOrderCommentListFragment;
import com.telvario.magic.mine.ui.setting.SetActivity;
import com.telvario.magic.mine.ui.user.UserInfoActivity;
import com.telvario.magic.network.ApiService;
import com.telvario.magic.services.UploadService;
import com.telvario.magic.ui.userInfo.OrganInfoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

import network.HttpClients;
import network.JsonRequestBuilder;
import network.ServerTarget;

import user.UserSession;

import backend.TestSession;

/**
 * The mine screens' jobs against the backend stand-in: the profile, addresses, the review list of a
 * finished order and signing out from the settings. Each test signs its own user in.
 */
@RunWith(RobolectricTestRunner.class)
public class MineScreensTest {

    @Before
    public void setUp() {
        TestSession.start();
    }

    private static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    private static void pick(FragmentActivity activity, int row) {
        shadowOf(Looper.getMainLooper()).idle();
        SelectorDialog dialog = (SelectorDialog) activity.getSupportFragmentManager().findFragmentByTag("SelectorDialog");
        ((ViewGroup) dialog.getView()).getChildAt(row).performClick();   // rows: title, items..., cancel
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aProfileEditIsThereWhenTheProfileIsOpenedAgain() {
        TestSession.signInBySmsCode("13800000061");
        UserInfoActivity profile = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        waitFor(() -> profile.nickNameEdit.getText().length() > 0);
        profile.sexText.performClick();
        pick(profile, 2);
        profile.relationText.performClick();
        pick(profile, 1);
        profile.nameEdit.setText("张三");
        profile.babyNameEdit.setText("小明");
        profile.findViewById(R.id.tv_save).performClick();
        waitFor(profile::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(profile).getResultCode());

        UserInfoActivity reopened = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        waitFor(() -> reopened.sexText.getText().length() > 0);
        assertEquals("女", reopened.sexText.getText().toString());
        assertEquals("父母", reopened.relationText.getText().toString());
        assertEquals("张三", reopened.nameEdit.getText().toString());
        assertEquals("小明", reopened.babyNameEdit.getText().toString());
    }

    @Test
    public void theProfileOffersVerificationUntilAnOrganisationsDetailsAreSent() {
        TestSession.signInBySmsCode("13800000062");
        UserInfoActivity profile = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        waitFor(() -> "申请认证".equals(profile.rightText.getText().toString()));
        // the page scrolls the button whole into its window, where it is tapped
        assertTrue(TestSession.seenWhole(profile.rightText, true));

        OrganInfoActivity organisation = Robolectric.buildActivity(OrganInfoActivity.class).setup().get();
        organisation.etName.setText("星星舞蹈学校");
        organisation.mTvComplete.performClick();
        waitFor(organisation::isFinishing);

        UserInfoActivity reopened = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        waitFor(() -> "认证申请中".equals(reopened.rightText.getText().toString()));
    }

    /** Adds an address through the create page, as the manager's add button opens it. */
    private static void addAddress(AddressManagerActivity manager, String name) {
        manager.actionButton.performClick();
        Intent started = shadowOf(manager).getNextStartedActivityForResult().intent;
        AddressCreateActivity create = Robolectric.buildActivity(AddressCreateActivity.class, started).setup().get();
        create.nameInput.setText(name);
        create.mobileInput.setText("13800000062");
        create.regionInput.setText("湖南省-长沙市-开福区");
        create.addressInput.setText("金鹰影视文化城");
        create.submitButton.performClick();
        waitFor(create::isFinishing);
        shadowOf(manager).receiveResult(started, shadowOf(create).getResultCode(), null);
        waitFor(() -> manager.addresses.size() > 0 && name.equals(manager.addresses.get(manager.addresses.size() - 1).name));
    }

    @Test
    public void anAddedAddressIsListedAndAnotherCanBeMadeTheDefault() {
        TestSession.signInBySmsCode("13800000062");
        AddressManagerActivity manager = Robolectric.buildActivity(AddressManagerActivity.class).setup().get();
        addAddress(manager, "张三");
        addAddress(manager, "李四");
        RecyclerView list = manager.recyclerView;
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("1", manager.addresses.get(0).defaultFlag);   // the first address is the default

        manager.manageButton.performClick();
        layOut(list);
        View second = list.findViewHolderForAdapterPosition(1).itemView;
        second.findViewById(R.id.cb_address_manage_state).performClick();
        waitFor(() -> "1".equals(manager.addresses.get(1).defaultFlag));
        assertEquals("0", manager.addresses.get(0).defaultFlag);
    }

    @Test
    public void aFinishedOrdersGoodsWaitForAReviewUntilReviewed() {
        TestSession.signInBySmsCode("13800000063");
        String orderId = TestSession.finishedOrder("13800000063");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FragmentManageActivity.class)
                .putExtra("type", 1).putExtra("orderId", orderId);
        FragmentManageActivity reviews = Robolectric.buildActivity(FragmentManageActivity.class, intent).setup().get();
        MallUserOrderCommentListFragment fragment = (MallUserOrderCommentListFragment) reviews.fragment;
        waitFor(() -> fragment.recyclerView.getAdapter() != null);
        assertEquals(1, fragment.adapter.items.size());
        layOut(fragment.recyclerView);
        fragment.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.textView_confirm).performClick();

        Intent started = shadowOf(reviews).getNextStartedActivityForResult().intent;
        CommentSendActivity send = Robolectric.buildActivity(CommentSendActivity.class, started).setup().get();
        layOut(send.recyclerView);
        ((EditText) send.recyclerView.getChildAt(0).findViewById(R.id.et_order_comment_send_context)).setText("颜色很全");
        send.submitButton.performClick();
        waitFor(send::isFinishing);
        fragment.onActivityResult(MallUserOrderCommentListFragment.requestCode, shadowOf(send).getResultCode(), null);
        waitFor(() -> fragment.adapter.items == null || fragment.adapter.items.isEmpty());

        reviews.finish();
        assertEquals(Activity.RESULT_OK, shadowOf(reviews).getResultCode());
    }

    @Test
    public void aReviewWithNoWordsIsNotSent() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentSendActivity.class)
                .putExtra("mallGoodsId", "301").putExtra("mallOrderId", "1").putExtra("orderGoodsId", "1")
                .putExtra("mallGoodsEspImg", "").putExtra("chantId", "1");
        CommentSendActivity send = Robolectric.buildActivity(CommentSendActivity.class, intent).setup().get();
        send.submitButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(send.isFinishing());
    }

    @Test
    public void aPickedPictureIsUploadedAndShownWithTheGoodsReview() throws Exception {
        TestSession.signInBySmsCode("13800000065");
        String orderId = TestSession.finishedOrder("13800000065");
        ServiceController<UploadService> service = Robolectric.buildService(UploadService.class).create();
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentSendActivity.class)
                    .putExtra("mallGoodsId", "301").putExtra("mallOrderId", orderId).putExtra("orderGoodsId", "1")
                    .putExtra("mallGoodsEspImg", "").putExtra("chantId", "401");
            CommentSendActivity send = Robolectric.buildActivity(CommentSendActivity.class, intent).setup().get();
            TestSession.withText(send, "添加图片").performClick();   // the picker hands back the picked picture
            File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "goods.png");
            byte[] bytes = {(byte) 0x89, 'P', 'N', 'G'};
            Files.write(picture.toPath(), bytes);
            LocalMedia media = new LocalMedia();
            media.setPath(picture.getPath());
            PictureSelectionConfig.listener.onResult(Collections.singletonList(media));
            ((EditText) send.recyclerView.getChildAt(0).findViewById(R.id.et_order_comment_send_context)).setText("颜色很全");
            waitFor(() -> !send.comments.get(0).imageList.isEmpty());   // uploaded
            send.submitButton.performClick();
            waitFor(send::isFinishing);

            // the goods' reviews with pictures (有图) hold it: the address it was stored at
            CommentListBean reviews = HttpClients.getService(ServerTarget.Java, ApiService.class).findPageGoodsParentEstimate(
                    new JsonRequestBuilder().put("mallGoodsId", "301").put("estimateType", "1").build()).blockingFirst().getBody();
            assertEquals(1, reviews.parentEstimaInfoList.size());
            assertArrayEquals(bytes, TestSession.bytesAt(reviews.parentEstimaInfoList.get(0).estimateImg));
        } finally {
            service.destroy();
        }
    }

    @Test
    public void signingOutInTheSettingsEndsTheSession() {
        TestSession.signInBySmsCode("13800000064");
        SetActivity settings = Robolectric.buildActivity(SetActivity.class).setup().get();
        assertEquals("退出登录", settings.logoutButton.getText().toString());
        settings.logoutButton.performClick();
        TestSession.confirm();
        waitFor(settings::isFinishing);
        assertFalse(UserSession.isLogin());
        assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
    }

    @Test
    public void signedOutTheSettingsOfferSignInAndHideTheAccountRows() {
        UserSession.logout();
        SetActivity settings = Robolectric.buildActivity(SetActivity.class).setup().get();
        assertEquals("请登录", settings.logoutButton.getText().toString());
        assertEquals(View.GONE, settings.changePasswordText.getVisibility());
        assertEquals(View.GONE, settings.closeAccountText.getVisibility());
    }
}
