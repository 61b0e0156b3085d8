package app.image2;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;

/**
 * Both GlideRequests getters cast the returned manager and throw ClassCastException when it is a
 * plain RequestManager.
 */
public final class ImageLoader2 {

    /**
     * 从上下文中获取Glide实例
     *
     * @param context 上下文
     * @return Glide实例
     */
    @NonNull
    public static Glide getGlide(@NonNull Context context) {
        return Glide.get(context);
    }

    /**
     * 获取与上下文绑定的GlideRequests
     *
     * @param context 上下文
     * @return GlideRequests实例
     */
    @NonNull
    public static GlideRequests getGlideRequests(@NonNull Context context) {
        // The cast holds only when this context's manager was built as a GlideRequests.
        return (GlideRequests) Glide.with(context);
    }

    /**
     * 获取与视图绑定的GlideRequests
     *
     * @param view 视图
     * @return GlideRequests实例
     */
    @NonNull
    public static GlideRequests getGlideRequestsForView(@NonNull View view) {
        return (GlideRequests) Glide.with(view);
    }
}
