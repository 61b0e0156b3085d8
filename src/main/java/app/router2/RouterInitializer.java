/*
 * A startup task named "router" that initializes ARouter with the application instance when the
 * task system runs it.
 */
package app.router2;

import com.alibaba.android.arouter.launcher.ARouter;
import com.telvario.base.BaseApplication;

import app.startup.Task;

/**
 * 路由初始化
 */
public final class RouterInitializer extends Task {
  public RouterInitializer() {
    super("router");
  }

  @Override
  public int getThreadType() {
    return 0;
  }

  @Override
  public void execute() {
    ARouter.init(BaseApplication.Companion.getInstance());
  }
}
