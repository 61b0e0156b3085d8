/*
 * Shows the personal center's operation entries and handles their taps. Each tap first reports a
 * tracking event through trackClick, then checks login, then acts per entry. The member center
 * entry can be gated by a verification dialog with target 1, while the task center and medal
 * entries route to deep links. The live entry defers to the host listener only after
 * setClickLive(true) has been called. The host listener is optional; with none set, tracking and
 * the live callback are skipped.
 */
package com.telvario.magic.mine.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import app.listener3.ActionListener;
import app.router2.AppRouter;
import app.router2.DeepLinkBuilder;
import app.util2.ToastUtil;
import com.telvario.common.module.quaneRa.dialog.QuaneRaVerifyDialog;
import com.telvario.magic.mine.R;
import quanera.QuaneRaHelper;
import user.UserSession;

/**
 * 个人中心运营入口
 */
public class OperationView extends ConstraintLayout implements View.OnClickListener {
    /**
     * Stored in init and cast to FragmentActivity for the verification dialog, so the view must be
     * hosted in one.
     */
    public Context context;
    public ActionListener childViewClickListener;
    /**
     * False until setClickLive(true) is called; while false, the live entry shows a not-open toast
     * instead of calling the host.
     */
    public boolean clickLive;
    /**
     * Ignores the target and param, so any successful verification opens the member center route,
     * the same route onClick takes when no dialog is needed.
     */
    public QuaneRaVerifyDialog.VerifySuccessListener guardListener = new QuaneRaVerifyDialog.VerifySuccessListener() {
        @Override
        public void onVerifySuccess(int targetTo, String targetParam) {
            AppRouter.route("/mine/vipCenter");
        }
    };

    public OperationView(Context context) {
        super(context);
        init(context);
    }

    public OperationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public OperationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public final void init(Context ctx) {
        context = ctx;
        LayoutInflater.from(ctx).inflate(R.layout.mine_view_operation, this);
        // Five entries share this class as click listener; onClick and trackClick tell them apart
        // by view id.
        findViewById(R.id.ll_vip_center).setOnClickListener(this);
        findViewById(R.id.ll_task_center).setOnClickListener(this);
        findViewById(R.id.ll_intellect).setOnClickListener(this);
        findViewById(R.id.ll_live).setOnClickListener(this);
        findViewById(R.id.ll_medal_sys).setOnClickListener(this);

    }

    /**
     * An id outside the five registered ones leaves targetTo empty, and the event still goes out
     * as "click" with that empty value.
     */
    public final void trackClick(int viewId) {
        String targetTo = "";
        if (viewId == R.id.ll_vip_center) {
            targetTo = "vipCenter";
        } else if (viewId == R.id.ll_task_center) {
            targetTo = "taskCenter";
        } else if (viewId == R.id.ll_intellect) {
            targetTo = "smartLife";
        } else if (viewId == R.id.ll_live) {
            targetTo = "live";
        } else if (viewId == R.id.ll_medal_sys) {
            targetTo = "medalSystem";
        }
        if (null != childViewClickListener) {
            childViewClickListener.onSuccess2("click", targetTo, "");
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        trackClick(id);
        if (id == R.id.ll_vip_center) {
            if (UserSession.checkLogin(true)) {

                // A true result ends the tap and leaves routing to guardListener; otherwise the
                // member center opens directly below.
                if (QuaneRaHelper.showVerifyDialog((FragmentActivity) context, 3, 1, guardListener)) {
                    return;
                }
                AppRouter.route("/mine/vipCenter");
            }
        } else if (id == R.id.ll_task_center) {
            if (UserSession.checkLogin(true)) {
                AppRouter.route(DeepLinkBuilder.build("/fl/maijicoinstaskcenter"));
            }
        } else if (id == R.id.ll_intellect) {
            if (UserSession.checkLogin(true)) {
                // The smart-life entry has no other action; after login it only shows this toast.
                ToastUtil.showStringToast("暂未开放");
            }
        } else if (id == R.id.ll_live) {
            if (UserSession.checkLogin(true)) {
                // The host's onComplete is the only effect of a live tap. With no listener set,
                // nothing happens even when live clicks are enabled.
                if (clickLive) {
                    if (null != childViewClickListener) {
                        childViewClickListener.onComplete();
                    }
                } else {
                    ToastUtil.showStringToast("暂未开放");
                }
            }
        } else if (id == R.id.ll_medal_sys) {
            if (UserSession.checkLogin(true)) {
                AppRouter.route(DeepLinkBuilder.build("/fl/medal"));
            }
        }
    }

    public void setClickIntellect(boolean click) {
    }

    public void setClickLive(boolean click) {
        this.clickLive = click;
    }

    /**
     * 回调
     *
     * @param childViewClickListener
     */
    public void setOnChildViewClickListener(ActionListener childViewClickListener) {
        this.childViewClickListener = childViewClickListener;
    }
}
