// Stand-in for Cling (org.fourthline.cling.android.AndroidUpnpServiceImpl): the Android service that
// runs a UPnP stack. The UPnP/DLNA stack is not rebuilt: the service takes its configuration and
// finds no devices (it offers no binding).
package org.fourthline.cling.android;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import org.fourthline.cling.UpnpServiceConfiguration;

public class AndroidUpnpServiceImpl extends Service {

    protected UpnpServiceConfiguration configuration;

    @Override
    public void onCreate() {
        super.onCreate();
        configuration = createConfiguration();
    }

    protected UpnpServiceConfiguration createConfiguration() {
        return new AndroidUpnpServiceConfiguration();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
