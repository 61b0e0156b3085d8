/*
 * Observer for the home page request: on API success it hands the response body to the shared
 * HomeHolder's onPageLoaded, while request failures and API errors are ignored.
 */
package startup;

import com.telvario.base.network.HttpResponse;
import com.telvario.magic.bean.HomePageBean;

import network.HttpResponseObserver;

import org.jetbrains.annotations.NotNull;

public final class HomeItemCallback extends HttpResponseObserver<HttpResponse<HomePageBean>> {

    @Override
    public void onRequestFailed() {

    }

    @Override
    public void onApiSuccess(@NotNull HttpResponse<HomePageBean> response) {
        // When no holder is stored, this is a new holder that is not kept anywhere.
        final HomeHolder holder = TaskManager.INSTANCE.getHomeHolder();
        if (holder != null) {
            holder.onPageLoaded(response.getBody());
        }
    }

    @Override
    public void onApiError(@NotNull HttpResponse<HomePageBean> response) {

    }
}
