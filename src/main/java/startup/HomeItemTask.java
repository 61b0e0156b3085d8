/*
 * Startup task that loads the home page for the first entry of the shared HomeHolder's index list.
 * execute reads that list and passes the first entry's blockIndex to loadHomePage, which builds a
 * JSON body, sends it through the API service on RxSchedulers' schedulers and lets
 * HomeItemCallback deliver the result.
 */
package startup;

import app.startup.Task;

import app.util.ScreenUtils;

import com.telvario.base.network.RxSchedulers;
import com.telvario.magic.bean.HomeIndexBean;
import com.telvario.magic.network.RetrofitClient;

import network.JsonRequestBuilder;

import java.util.List;

// 根据分类列表中的第一个分类获取列表数据
// 依赖分类列表数据
public final class HomeItemTask extends Task {
    public HomeItemTask() {
        super("TASK_HOME_ITEM");
    }

    @Override
    public void execute() {
        final HomeHolder holder = TaskManager.INSTANCE.getHomeHolder();
        if (holder != null) {
            final List<HomeIndexBean> indexList = holder.getIndexList();
            if (indexList != null) {
                // The list must hold at least one entry; an empty list makes get(0) throw
                // IndexOutOfBoundsException.
                final HomeIndexBean homeIndex = indexList.get(0);
                loadHomePage(homeIndex.blockIndex);
            }
        }
    }

    @Override
    public int getThreadType() {
        return 1;
    }

    public void loadHomePage(String blockIndex) {
        final JsonRequestBuilder builder = new JsonRequestBuilder();
        // parentId is "2" on a pad and "0" otherwise, so the same blockIndex asks for different
        // content per device type.
        if (ScreenUtils.isPad()) {
            builder.put("parentId", "2");
        } else {
            builder.put("parentId", "0");
        }
        builder.put("blockIndex", blockIndex);
        RetrofitClient.getInstance().getApiService().getHomePageByIndex(builder.build())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new HomeItemCallback());
    }
}
