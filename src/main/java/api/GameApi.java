package api;

import com.telvario.base.network.HttpResponse;
import com.telvario.magic.game.entity.GameBean;
import com.telvario.magic.game.entity.GameSourceBean;

import io.reactivex.Observable;

import network.HttpClients;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The mini-game's endpoints on the app's default server: the round to play, the resource pack,
 * the signed score and the reward count.
 */
public interface GameApi {

    static GameApi getService() {
        return HttpClients.getDefaultService(GameApi.class);
    }

    @POST("game/getGameInfo")
    Observable<HttpResponse<GameBean>> getGameInfo();

    @POST("game/getGameSource")
    Observable<HttpResponse<GameSourceBean>> getGameSource();

    @POST("game/submitScore")
    Observable<HttpResponse<Integer>> submitScore(@Body RequestBody body);

    @POST("game/getRewardCount")
    Observable<HttpResponse<Integer>> getRewardCount();
}
