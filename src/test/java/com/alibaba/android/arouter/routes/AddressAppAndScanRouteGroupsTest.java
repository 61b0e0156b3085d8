package com.alibaba.android.arouter.routes;

import static org.junit.Assert.assertEquals;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.telvario.magic.mine.ui.address.AddressCreateActivity;
import com.telvario.magic.ui.userInfo.LoginActivity;
import com.telvario.magic.ui.userInfo.ScanLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AddressAppAndScanRouteGroupsTest {

    @Test
    public void theLoginTheGatedAddressAndTheScanLoginPagesResolveByTheirRoutes() {
        ARouter.init(RuntimeEnvironment.getApplication());
        Postcard login = ARouter.getInstance().build("/app/login");
        LogisticsCenter.completion(login);
        assertEquals(LoginActivity.class, login.getDestination());

        Postcard address = ARouter.getInstance().build("/address/create");
        LogisticsCenter.completion(address);
        assertEquals(AddressCreateActivity.class, address.getDestination());
        assertEquals(101, address.getExtra());

        Postcard scanLogin = ARouter.getInstance().build("/scan/scanLogin");
        LogisticsCenter.completion(scanLogin);
        assertEquals(ScanLoginActivity.class, scanLogin.getDestination());
    }
}
