/*
 * Turns a raw Retrofit Response into onSuccess or onFailure. If the response carries an error
 * body, that body is parsed as JSON into ErrorBody and its code and message are passed on.
 * Otherwise the decoded body goes to onSuccess with a null extra. Stream errors also end in
 * onFailure, so subclasses see one failure path for both server and transport problems.
 */
package network;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonParseException;
import com.telvario.common.utils.GsonUtils;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Response;

import io.reactivex.observers.DisposableObserver;

public abstract class ErrorAwareObserver<T> extends DisposableObserver<Response<T>> {

    @Override
    public void onNext(@NonNull Response<T> response) {
        // Retrofit sets errorBody only for unsuccessful responses, so its presence, not a status
        // check, chooses the branch.
        ResponseBody responseBody = response.errorBody();
        if (responseBody != null) {
            try {
                // string() consumes the body, so it can be read only once.
                ErrorBody errorBody = GsonUtils.fromJson2(responseBody.string(), ErrorBody.class);
                if (errorBody == null) {
                    onFailure("unknown", "unknown");
                } else {
                    onFailure(errorBody.code, errorBody.message);
                }
            } catch (IOException | JsonParseException e) {
                e.printStackTrace();
                // An unreadable or non-JSON error body is reported with "unknown" as both code and
                // message.
                onFailure("unknown", "unknown");
            }
        } else {
            onSuccess(response.body(), null);
        }
    }

    @Override
    public void onError(@Nullable Throwable e) {
        if (e == null) {
            onFailure("unknown", "unknown");
        } else {
            e.printStackTrace();
            // The exception message fills both the code and the message arguments, so either may
            // be null.
            onFailure(e.getMessage(), e.getMessage());
        }
    }

    @Override
    public void onComplete() {

    }

    public abstract void onSuccess(@Nullable T data, @Nullable String extra);

    public abstract void onFailure(@Nullable String code, @Nullable String message);

}
