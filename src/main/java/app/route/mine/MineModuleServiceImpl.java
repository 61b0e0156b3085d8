/*
 * Service implementation registered under the route path; its init accepts a context and does
 * nothing.
 */
package app.route.mine;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.telvario.common.service.MineModuleService;

@Route(path = "/moduleMine/moduleService")
public class MineModuleServiceImpl implements MineModuleService {
    @Override
    public void init(Context context) {

    }
}
