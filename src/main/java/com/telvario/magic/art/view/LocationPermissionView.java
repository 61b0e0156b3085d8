/*
 * A banner that asks the user to open this app's system settings page. The constructor inflates
 * the window layout and wires its two controls: tapping the open control launches the app-details
 * settings and then hides the banner, and tapping the close icon just hides it. attachView adds
 * the content with 5dp horizontal padding and starts the view hidden, so callers must make it
 * visible to show it.
 */
package com.telvario.magic.art.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.telvario.magic.art.R;

import app.util.ViewExtKt;
import app.util.DensityUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LocationPermissionView
        extends RelativeLayout {
    public LocationPermissionView(
            @NotNull
                    Context context, @Nullable
            AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflated without a parent, so the layout's root params are dropped; attachView supplies
        // match-parent width and wrap-content height instead.
        View view = LayoutInflater.from(context).inflate(R.layout.view_location_window, null);
        ViewExtKt.setDebouncedClickListener$default(view.findViewById(R.id.tv_open), 0L, null, new Function1<View, Unit>(){
            @Override
            public Unit invoke(
                    @NotNull
                            View v) {
                LocationPermissionView.this.openAppSettings();
                LocationPermissionView.this.setVisibility(View.GONE);
                return Unit.INSTANCE;
            }
        }, 3, null);
        view.findViewById(R.id.iv_close).setOnClickListener(v -> {
            setVisibility(View.GONE);
        });
        this.attachView(view);
    }

    public LocationPermissionView(@NotNull Context context) {
        // Both shorter constructors delegate to the three-argument one, so the content is built
        // and wired on every path.
        this(context, null, -1);
    }

    public LocationPermissionView(@NotNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }


    /**
     * 附加视图到容器中
     *
     * @param view 要附加的布局视图
     */
    public final void attachView(View view) {

        // 设置内容视图的样式（例如添加边距、宽高适配等）
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );

        int horizontalPadding = DensityUtils.dp2px(5.0F);
        setPadding(horizontalPadding, 0, horizontalPadding, 0);
        addView(view, layoutParams);

        // The view starts hidden even once added to a layout.
        setVisibility(View.GONE);
    }

    /**
     * 打开应用设置页
     */
    public final void openAppSettings() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Context context = getContext();
        intent.setData(Uri.parse("package:" + (context != null ? context.getPackageName() : null)));
        // With no context the intent is built but never started.
        if (context != null) {
            context.startActivity(intent);
        }
    }
}
