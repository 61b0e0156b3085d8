/*
 * Supplies AppModuleService through ARouter under path /app/moduleService; its init receives a
 * Context and has an empty body.
 */
package app.jsbridge;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.telvario.common.service.AppModuleService;

@Route(path = "/app/moduleService")
public class AppModuleServiceImpl implements AppModuleService {
    @Override
    public void init(Context context) {

    }

}
