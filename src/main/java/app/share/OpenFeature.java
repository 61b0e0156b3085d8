/*
 * Startup task named "open" that, when run, registers the WX share manager and initialises the QQ
 * share manager with the application instance, so both are ready before any share request.
 */
package app.share;

import com.telvario.base.BaseApplication;

import app.share2.WxShareManager;
import app.share2.QqShareManager;
import app.startup.Task;

public final class OpenFeature extends Task {

    public OpenFeature() {
        super("open");
    }

    @Override
    public int getThreadType() {
        return 1;
    }

    @Override
    public void execute() {
        WxShareManager.getInstance().register(BaseApplication.Companion.getInstance());
        QqShareManager.getInstance().init(BaseApplication.Companion.getInstance());
    }
}
