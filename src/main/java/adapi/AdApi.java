package adapi;

import com.telvario.magic.adv.entity.AdCardsBean;

import io.reactivex.Observable;

import network.HttpClients;
import network.ServerTarget;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Advert cards of the Go server's advert service, asked by position (bare answers, no envelope).
 */
public final class AdApi {

    private static final AdApi INSTANCE = new AdApi();

    interface Service {
        @GET("/adv/getAdvInfo")
        Observable<Response<AdCardsBean>> getAdvInfo(@Query("position") String position, @Query("resId") String resId);
    }

    private final Service service = HttpClients.getService(ServerTarget.Go, Service.class);

    private AdApi() {
    }

    public static AdApi getInstance() {
        return INSTANCE;
    }

    /** The card that unlocks a programme at this position (adType 3 is a rewarded advert). */
    public Observable<Response<AdCardsBean>> getUnlockAd(String position, String resId) {
        return service.getAdvInfo(position, resId == null ? "" : resId);
    }
}
