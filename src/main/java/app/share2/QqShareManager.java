package app.share2;

import android.content.Context;

/**
 * QQ share and sign-in set-up. QQ's SDK is not part of the build, so init keeps the application
 * context for it and QQ requests go through the open platform page (OpenSdk falls back to
 * ApiActivity for QQ).
 */
public class QqShareManager {

    public static final QqShareManager INSTANCE = new QqShareManager();

    public Context context;

    public static QqShareManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }
}
