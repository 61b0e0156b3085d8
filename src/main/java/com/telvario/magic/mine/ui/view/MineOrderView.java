/*
 * Shows the order section of the personal center. Each tap sends a tracking event, then checks
 * login, then may pass through a verification gate, and finally hands a key to the host listener.
 * onClick calls trackClick before anything else, so the tracking event is sent even when the user
 * is not logged in. The clicked view's tag supplies the verification target, and guardListener
 * receives that target and opens the matching screen itself. The host registers its listener
 * through setOnChildViewClickListener; without one, taps only run the login and gate steps.
 */
package com.telvario.magic.mine.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import app.listener3.ActionListener;
import app.router2.AppRouter;
import com.telvario.common.module.quaneRa.dialog.QuaneRaVerifyDialog;
import com.telvario.magic.mine.R;
import com.telvario.magic.mine.ui.order.FragmentManageActivity;
import quanera.QuaneRaHelper;
import user.UserSession;

/**
 * 个人中心我的订单
 */
public class MineOrderView extends ConstraintLayout implements View.OnClickListener {
    /**
     * Stored in init and cast to FragmentActivity in onClick, so this view must be hosted in a
     * FragmentActivity.
     */
    public Context context;
    public ActionListener childViewClickListener;
    /**
     * Maps the verified target back to a screen. Targets 1 to 5 open the order list at index
     * target minus one, so target 3 opens index 2. Target 6 starts FragmentManageActivity, and any
     * other target does nothing.
     */
    public QuaneRaVerifyDialog.VerifySuccessListener guardListener = new QuaneRaVerifyDialog.VerifySuccessListener() {
        @Override
        public void onVerifySuccess(int targetTo, String targetParam) {
            switch (targetTo) {
                case 1:
                    AppRouter.openOrderList(0);
                    break;
                case 2:
                    AppRouter.openOrderList(1);
                    break;
                case 3:
                    AppRouter.openOrderList(2);
                    break;
                case 4:
                    AppRouter.openOrderList(3);
                    break;
                case 5:
                    AppRouter.openOrderList(4);
                    break;
                case 6:
                    FragmentManageActivity.start(context);
                    break;
            }

        }
    };

    public MineOrderView(Context context) {
        super(context);
        init(context);
    }

    public MineOrderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MineOrderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public final void init(Context ctx) {
        context = ctx;
        // Inflated with this view as the root, so the layout's views become its children and the
        // findViewById calls below resolve against them.
        LayoutInflater.from(ctx).inflate(R.layout.mine_view_mine_order, this);
        // Seven click targets share this class as listener; the text and the arrow both mean all
        // orders, and trackClick and onClick treat them alike.
        findViewById(R.id.tv_order_more).setOnClickListener(this);
        findViewById(R.id.iv_order_arrow).setOnClickListener(this);
        findViewById(R.id.cl_no_pay).setOnClickListener(this);
        findViewById(R.id.cl_no_send).setOnClickListener(this);
        findViewById(R.id.cl_no_recive).setOnClickListener(this);
        findViewById(R.id.cl_comment).setOnClickListener(this);
        findViewById(R.id.cl_service).setOnClickListener(this);
        TextView tvNoPay = findViewById(R.id.tv_no_pay_num);
        TextView tvNoSend = findViewById(R.id.tv_no_send_num);
        TextView tvNoRecive = findViewById(R.id.tv_no_recive_num);
        TextView tvComment = findViewById(R.id.tv_comment_num);
        TextView tvService = findViewById(R.id.tv_service_num);
    }

    /**
     * Picks the tracking value by view id. An id outside the seven registered ones leaves it
     * empty, and the event is still sent as "click" with that empty value.
     */
    public final void trackClick(int viewId) {
        String eventValue = "";
        if (viewId == R.id.tv_order_more || viewId == R.id.iv_order_arrow) {
            eventValue = "allOrders";
        } else if (viewId == R.id.cl_no_pay) {
            eventValue = "pendingPayment";
        } else if (viewId == R.id.cl_no_send) {
            eventValue = "delivered";
        } else if (viewId == R.id.cl_no_recive) {
            eventValue = "received";
        } else if (viewId == R.id.cl_comment) {
            eventValue = "evaluation";
        } else if (viewId == R.id.cl_service) {
            eventValue = "refund";
        }
        if (null != childViewClickListener) {
            childViewClickListener.onSuccess2("click", eventValue, "");
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        trackClick(id);
        if (UserSession.checkLogin(true)) {
            // Integer.parseInt on the tag means every registered view needs a tag whose text is an
            // integer, and this number is what guardListener switches on. A true result ends the
            // tap here.
            if (QuaneRaHelper.showVerifyDialog((FragmentActivity) context, 3, Integer.parseInt(view.getTag().toString()), guardListener)) {
                return;
            }
            // Reached only when showVerifyDialog returned false. The listener gets one address key
            // per entry, for example cl_no_pay gives "mallMyOrderWaitPayAddr".
            String eventValue = "";
            if (id == R.id.tv_order_more || id == R.id.iv_order_arrow) {
                eventValue = "mallMyOrderAddr";
            } else if (id == R.id.cl_no_pay) {
                eventValue = "mallMyOrderWaitPayAddr";
            } else if (id == R.id.cl_no_send) {
                eventValue = "mallMyOrderWaitDeliverAddr";
            } else if (id == R.id.cl_no_recive) {
                eventValue = "mallMyOrderWaitTakeAddr";
            } else if (id == R.id.cl_comment) {
                eventValue = "mallMyOrderIsEstimateAddr";
            } else if (id == R.id.cl_service) {
                eventValue = "mallMyOrderAfterSaleAddr";
            }
            if (null != childViewClickListener) {
                childViewClickListener.onWarning(eventValue);
            }
        }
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
