package imapi;

import com.telvario.base.network.HttpResponse;
import com.telvario.magic.im.entity.ConversionListBean;
import com.telvario.magic.im.entity.Message;
import com.telvario.magic.im.entity.NotifyUrlInfo;
import com.telvario.magic.im.entity.RoomInfo;

import io.reactivex.Observable;

import java.util.List;

import network.HttpClients;

import okhttp3.RequestBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Chat endpoints: a conversation room with an organisation (its socket address), sending a
 * message, a room's history, the conversation list, and the address of the app notices socket.
 */
public interface ImApiService {

    @POST("im/getRoomInfo")
    Observable<HttpResponse<RoomInfo>> getRoomInfo(@Body RequestBody body);

    @POST("im/getRoomUrl")
    Observable<HttpResponse<String>> getRoomUrl(@Body RequestBody body);

    @POST("im/post")
    Observable<HttpResponse<Message>> post(@Body RequestBody body);

    @POST("im/fetchHistory")
    Observable<HttpResponse<List<Message>>> fetchHistory(@Body RequestBody body);

    @POST("im/getConversationList")
    Observable<HttpResponse<ConversionListBean>> getConversationList(@Body RequestBody body);

    @POST("im/getNotifyUrl")
    Observable<Response<HttpResponse<NotifyUrlInfo>>> getNotifyUrl();

    static ImApiService getInstance() {
        return HttpClients.getDefaultService(ImApiService.class);
    }
}
