/*
 * ARouter interceptor that lets a route through when it does not require login or when the user is
 * signed in. Otherwise it opens the login page and cancels the requested navigation.
 */
package app.router;

import android.content.Context;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;

import app.router2.AppRouter;
import user.UserSession;

/**
 * 路由拦截器
 */
@Interceptor(name = "login",priority = 8)
public class LoginInterceptor implements IInterceptor {
    @Override
    public void init(Context context) {

    }

    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {
        // extra 101: 需要登录
        if (postcard.getExtra() == 101) {
            // Only routes whose extra flag equals 101 reach this check; every other route
            // continues untouched.
            boolean isLogin = UserSession.isLogin();
            if (isLogin) {
                callback.onContinue(postcard);
            } else {
                // The login page is opened before onInterrupt, which stops the requested
                // navigation from proceeding.
                AppRouter.route("/app/login");
                callback.onInterrupt(new Exception("未登录，执行登录操作"));
            }
        } else {
            callback.onContinue(postcard);
        }
    }
}
