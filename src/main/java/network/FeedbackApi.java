/*
 * Calls here return the raw Response so that ErrorAwareObserver can read the error body. Their
 * paths start with a slash and so replace any path in the base URL.
 */
package network;

import io.reactivex.Observable;
import okhttp3.RequestBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.PUT;

public interface FeedbackApi {
    @PUT("/api/v1/medal/wearing")
    Observable<Response<Object>> wearMedal(@Body RequestBody body);

    @POST("/act/app-feedback/apply")
    Observable<Response<Object>> submitFeedback(@Body RequestBody body);
}
