/*
 * Startup task named "common" that sets app-wide UI defaults: the toast style, and the header and
 * footer a SmartRefreshLayout gets when it is not given its own.
 */
package app.common;

import android.graphics.Color;
import android.view.Gravity;

import com.blankj.utilcode.util.ToastUtils;
import com.telvario.common.R;
import com.telvario.common.view.MGRefreshFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.startup.Task;

public final class CommonModule extends Task {

    public CommonModule() {
        super("common");
    }

    @Override
    public void execute() {
        initToast();
        // The creators are registered statically, so they apply to refresh layouts created after
        // this task runs.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new ClassicsHeader(context));
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new MGRefreshFooter(context));
    }

    @Override
    public int getThreadType() {
        return 0;
    }

    public final void initToast() {
        // Sets the text size, white text colour, background drawable and centred position on the
        // maker returned by getDefaultMaker, so toasts built from that maker share this look.
        ToastUtils.getDefaultMaker().setTextSize(18).setTextColor(Color.WHITE).setBgResource(R.drawable.common_shape_toast_bg).setGravity(Gravity.CENTER, 0, 0);
    }
}
