package stats;

import com.telvario.base.network.HttpResponse;
import com.telvario.base.network.ParameterParser;
import com.telvario.base.network.RxSchedulers;
import com.telvario.magic.bean.UserSkinItemBean;
import com.telvario.magic.mine.entity.VersionInfoBean;
import com.telvario.magic.network.RetrofitClient;

import java.util.HashMap;
import java.util.Map;

import network.HttpResponseObserver;

/**
 * Loads, once consent is given, the data the main screen needs first (the bottom-navigation skin
 * and the version info) so that it is at hand when MainActivity opens; MainActivity asks the
 * server itself for what is not here yet.
 */
public final class StatisticsManager {

    public static final StatisticsManager INSTANCE = new StatisticsManager();

    /** What init() has loaded so far; null until its answer arrives. */
    public static final class DataStore {
        volatile UserSkinItemBean bottomNavigation;
        volatile VersionInfoBean versionInfo;

        public UserSkinItemBean getBottomNavigation() {
            return bottomNavigation;
        }

        public VersionInfoBean getVersionInfo() {
            return versionInfo;
        }
    }

    private final DataStore dataStore = new DataStore();

    private StatisticsManager() {
    }

    public DataStore getDataStore() {
        return dataStore;
    }

    public void init() {
        RetrofitClient.getInstance().getApiService().getMainBottomNavigationList()
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new HttpResponseObserver<HttpResponse<UserSkinItemBean>>() {
                    @Override
                    public void onRequestFailed() {
                    }

                    @Override
                    public void onApiError(HttpResponse<UserSkinItemBean> response) {
                    }

                    @Override
                    public void onApiSuccess(HttpResponse<UserSkinItemBean> response) {
                        dataStore.bottomNavigation = response.getBody();
                    }
                });
        Map<String, Object> map = new HashMap<>();
        map.put("platform", "0");
        RetrofitClient.getInstance().getApiService().getVersionInfo(ParameterParser.createRequestBodyFromMap(map))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new HttpResponseObserver<HttpResponse<VersionInfoBean>>() {
                    @Override
                    public void onRequestFailed() {
                    }

                    @Override
                    public void onApiError(HttpResponse<VersionInfoBean> response) {
                    }

                    @Override
                    public void onApiSuccess(HttpResponse<VersionInfoBean> response) {
                        dataStore.versionInfo = response.getBody();
                    }
                });
    }
}
