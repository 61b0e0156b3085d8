package com.telvario.magic.ui.userInfo;

import static backend.TestSession.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import backend.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The skin page (from the member centre) lists the skins on offer; one opened on its detail page is
 * put to use there.
 */
@RunWith(RobolectricTestRunner.class)
public class UserSkinActivityTest {

    @Test
    public void aSkinOnOfferIsPutToUse() {
        TestSession.start();
        TestSession.signInBySmsCode("13800000151");
        UserSkinActivity skins = Robolectric.buildActivity(UserSkinActivity.class).setup().get();
        waitFor(() -> skins.otherSkinAdapter.getItemCount() > 0);
        skins.otherSkinListView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        skins.otherSkinListView.layout(0, 0, 1080, 1920);
        skins.otherSkinListView.findViewHolderForAdapterPosition(0).itemView.findViewById(com.telvario.magic.R.id.img_skin_item).performClick();
        UserSkinDetailActivity detail = Robolectric.buildActivity(UserSkinDetailActivity.class,
                shadowOf(skins).getNextStartedActivity()).setup().get();
        detail.findViewById(com.telvario.magic.R.id.btnUse).performClick();
        waitFor(detail::isFinishing);
    }
}
