/*
 * ARouter interceptor that redirects two mall routes, goods detail and shop home, to mall web
 * pages through AppRouter.openNewMallWeb. It passes the id taken from the route extras under a
 * page key. Any other path continues unchanged.
 */
package app.router;

import android.content.Context;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;

import app.router2.AppRouter;

/**
 * 商城路由规则
 */
@Interceptor(name = "mallInterceptor",priority = 9)
public class MallInterceptor implements IInterceptor {
    @Override
    public void init(Context context) {

    }

    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {
       if("/mall/goodsDetail".equals(postcard.getPath())){
           //商品详情
           String goodsId = postcard.getExtras().getString("goodsId");
           // The route is interrupted after the web page is opened, so the requested mall route
           // itself is not opened. The exception only carries the path in its message.
           AppRouter.openNewMallWeb("goodsDetailAddr", goodsId);//新商城商品详情;
           callback.onInterrupt(new Exception("执行"+postcard.getPath()+"路由转换策略"));
       }else if("/mall/shop".equals(postcard.getPath())){
           //店铺首页
           String chantId = postcard.getExtras().getString("chantId");
           AppRouter.openNewMallWeb("shopHomeAddr", chantId);// 新商城店铺;
           callback.onInterrupt(new Exception("执行"+postcard.getPath()+"路由转换策略"));
       }else{
           // 执行正常行为
           callback.onContinue(postcard);
       }
    }
}
