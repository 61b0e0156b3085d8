/*
 * Makes the framework Application's attachBaseContext and onCreate callable from outside as public
 * super calls.
 */
package com.cyvenor.j.loader;

import android.app.Application;
import android.content.Context;

public class DelegateApplication extends Application {


    public void callSupperAttachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    public void callSuperOnCreate() {
        super.onCreate();
    }

}
