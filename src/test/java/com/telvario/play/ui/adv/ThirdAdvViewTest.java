package com.telvario.play.ui.adv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import adv.AdvertisementFactory;
import advlistener.AdvViewListener;

import com.alibaba.android.arouter.launcher.ARouter;
import com.telvario.lib_player.adv.SelfAdvView;
import com.telvario.lib_player.source.AdvSource;
import com.telvario.magic.core.Player;

import java.util.ArrayList;
import java.util.List;

import landeto.AdvManager;

import org.jetbrains.annotations.NotNull;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The player's adverts: skipping another platform's video advert needs the advert's leave or VIP. */
@RunWith(RobolectricTestRunner.class)
public class ThirdAdvViewTest {

    private final int[] finished = {0};

    private ThirdAdvView show(boolean canSkip) {
        AdvSource source = new AdvSource.Builder().setAdvType(AdvSource.AdvType.Start)
                .setPlatform(AdvSource.PLATFORM_GROMORE).setId("9").setCanSkip(canSkip).build();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ThirdAdvView view = (ThirdAdvView) new AdvertisementFactory().createView(host, source);
        view.setListener(new AdvViewListener() {
            public void onClick() { }
            public void onShow() { }
            public void onClose() { }
            public void onSkip(@NotNull String skipType, @NotNull String skipTarget) { }
            public void onCountStart() { }
            public void onNext() {
                finished[0]++;
            }
        });
        view.setSource(source);
        view.show();
        return view;
    }

    @Test
    public void theAdvertViewTheLayerMakesIsLaidOutBeforeItHasASource() {
        AdvSource source = new AdvSource.Builder().setAdvType(AdvSource.AdvType.Start)
                .setPlatform(AdvSource.PLATFORM_GROMORE).setId("9").build();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ThirdAdvView view = (ThirdAdvView) new AdvertisementFactory().createView(host, source);
        view.layout(0, 0, 1080, 1920);
        assertEquals(1080, view.getWidth());
    }

    @Test
    public void aVisitorCannotSkipAStartAdvertThatGivesNoLeaveAndTheRunMovesOnWhenNoAdvertComes() {
        ARouter.init(RuntimeEnvironment.getApplication());
        ThirdAdvView locked = show(false);
        assertEquals("开通会员免广告", locked.operateText.getText().toString());
        // the advert provider has no video advert: the player goes on to the next one
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, finished[0]);
        locked.skipLayout.performClick();
        assertEquals(1, finished[0]);

        ThirdAdvView open = show(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("跳过", open.operateText.getText().toString());
        open.skipLayout.performClick();
        assertEquals(3, finished[0]);
    }

    @Test
    public void theStartAdvertsPlayInTurnAndTheStartEndsAfterTheLast() {
        ARouter.init(RuntimeEnvironment.getApplication());
        List<AdvSource> adverts = new ArrayList<>();
        for (String id : new String[]{"9", "10"}) {
            adverts.add(new AdvSource.Builder().setPlatform(AdvSource.PLATFORM_GROMORE).setId(id).build());
        }
        List<AdvSource.AdvType> ended = new ArrayList<>();
        AdvManager manager = new AdvManager().setAdvs(adverts, AdvSource.AdvType.Start).setListener(new AdvManager.AdvListener() {
            public void onAdvShow() { }
            public void onAdvClick() { }
            public void onAdvFinished(@NotNull AdvSource.AdvType type) {
                ended.add(type);
            }
            public void onSkip(@NotNull String skipType, @NotNull String skipTarget) { }
            public void onSkippable() { }
            public void onAdvClose() { }
        });
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        manager.attachView(new AdvertisementFactory().createView(host, adverts.get(0)));
        // the advert provider has no video advert for either: each goes on to the next
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(AdvSource.AdvType.Start), ended);
        assertEquals(AdvSource.AdvType.Pause, manager.advType);
    }

    @Test
    public void theAppsOwnVideoAdvertReleasesItsPlayerWithTheView() {
        AdvSource source = new AdvSource.Builder().setPlatform(AdvSource.PLATFORM_SELF).setId("7").build();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SelfAdvView view = (SelfAdvView) new AdvertisementFactory().createView(host, source);
        view.setSource(source);
        view.show();
        shadowOf(Looper.getMainLooper()).idle();
        Player player = view.player.player;
        view.release();
        assertTrue(player.isReleased());
    }
}
