/*
 * Shows a weekly check-in dialog: Monday to Saturday fill a three-column grid and Sunday sits in a
 * separate card. onCreateView works out today's weekday into currentWeekDay and calls
 * loadSignData, whose result feeds renderSignList and, through it, SignListAdapter. Both decide
 * for each day whether to offer signing today, offer a make-up for a missed past day, or show the
 * day as pending or claimed. Each sign or make-up tap first switches the button to claimed, then
 * sends the request and reports the outcome to resultCallback. Every request subscription is
 * collected in disposables, which onDestroyView clears.
 */
package com.telvario.magic.mine.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.ApiClient;

import com.telvario.base.network.HttpException;
import com.telvario.base.network.ParameterParser;
import com.telvario.base.network.RxSchedulers;
import com.telvario.common.base.BaseHolder;
import com.telvario.common.base.BaseModelAdapter;
import com.telvario.common.entity.EventMessage;
import com.telvario.magic.mine.R;
import com.telvario.magic.mine.entity.SignBean;

import dialog.AlertDialogBuilder;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import network.DefaultHttpObserver;
import network.ResultObserver;

import org.greenrobot.eventbus.EventBus;

/**
 * 签到dialog
 */
public class SignInDialog extends DialogFragment {
    /**
     * Inflated layout, kept across onCreateView calls until onDestroyView sets it back to null so
     * the next view lifecycle inflates afresh.
     */
    public View rootView;
    /**
     * Created lazily by addDisposable; holds the list load and every sign request so they are
     * dropped together when the view goes away.
     */
    public CompositeDisposable disposables;

    public RecyclerView recyclerView;
    public TextView titleView;
    public TextView numberView;
    public TextView confirmView;
    public CardView cardView;

    /**
     * Optional hook told of each sign or make-up tap before its request is sent.
     */
    public SignClickListener clickListener;
    /**
     * Optional hook told whether a sign or make-up request failed, or whether a sign succeeded.
     */
    public SignResultCallback resultCallback;

    /**
     * Today as 1 for Monday through 7 for Sunday. It is set in onCreateView before loading, and
     * renderSignList and bindItem compare day numbers against it.
     */
    public int currentWeekDay;


    public static SignInDialog newInstance() {
        return new SignInDialog();
    }

    /**
     * Nothing is allocated until the first request. After clear() in onDestroyView, the same
     * composite still accepts new subscriptions.
     */
    public void addDisposable(Disposable subscription) {
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(subscription);
    }

    /**
     * Adds 0.5 before truncating so the result rounds to the nearest pixel, e.g. 10dp at density
     * 2.75 gives 27.5 + 0.5 = 28.0, cast to 28.
     */
    public int dp2px(Context context, float dpVal) {
        return (int) (dpVal * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view and its lookups are built once per view lifecycle. The weekday and the data load
        // below run on every onCreateView.
        if (rootView == null) {
            // The title feature has to be requested before the dialog's content view is set, so it
            // is done only on the first inflate.
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            rootView = inflater.inflate(R.layout.dialog_sign, container, false);
            recyclerView = rootView.findViewById(R.id.recyclerView);
            titleView = rootView.findViewById(R.id.textView_title);
            numberView = rootView.findViewById(R.id.textView_number);
            confirmView = rootView.findViewById(R.id.textView_confirm);
            cardView = rootView.findViewById(R.id.card_view);
            rootView.findViewById(R.id.imageView_back).setOnClickListener(v -> dismiss());
            // The Sunday card stays hidden until renderSignList has an entry to show in it.
            cardView.setVisibility(View.INVISIBLE);
            // Three columns lay the six weekday entries out in two rows.
            recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3, GridLayoutManager.VERTICAL, false));
        }
        Date date = new Date();
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // Calendar counts Sunday as 1 and Saturday as 7, so subtracting 1 gives Monday 1 through
        // Saturday 6; e.g. Wednesday is 4 - 1 = 3.
        int dayWeek = cal.get(Calendar.DAY_OF_WEEK) - 1;
        currentWeekDay = dayWeek;
        // Moving Sunday to 7 places it after Saturday, which matches the card holding the week's
        // last entry.
        if (dayWeek == 0) { //注意周日是0
            dayWeek = 7;
            currentWeekDay = dayWeek;
        }
        // Runs on every onCreateView, so a recreated view fetches and renders the list again.
        loadSignData();
        return rootView;
    }

    @Override
    public void onDestroy() {
        // Tells EventBus subscribers the dialog is closing, with the string WeexDialogFragment as
        // data; this runs whenever the fragment is destroyed.
        EventBus.getDefault().post(new EventMessage<String>().setMsgId(EventMessage.MsgId.CLOSE_PAGE).setData("WeexDialogFragment"));
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear() disposes pending load and sign requests so their callbacks no longer reach views
        // that are about to be dropped.
        if (disposables != null) {
            disposables.clear();
        }
        // Forces a fresh inflate and fresh view lookups the next time onCreateView runs.
        rootView = null;
    }

    @Override
    public void onStart() {
        super.onStart();

        Window window = getDialog().getWindow();
        // Tapping outside the window closes the dialog.
        getDialog().setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        int screenWidth = getScreenWidth(getActivity());
        // The centred dialog spans the screen minus 32dp, leaving 16dp per side; e.g. 1080px at
        // density 2.75 gives 1080 - 88 = 992px.
        params.width = screenWidth - dp2px(getActivity(), 32);
        window.setAttributes(params);
        // A transparent window background leaves only the layout's own card shape visible.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

    }

    public final void loadSignData(){
        // Request errors are ignored, so the card stays hidden and the grid stays empty.
        addDisposable(ApiClient.getMineService().getUserSignList().compose(RxSchedulers.applySchedulers()).subscribeWith(new ResultObserver<SignBean>() {
            @Override
            public void onRequestError(HttpException exception) {

            }

            @Override
            public void onData(SignBean result) {
                // An empty list is skipped because renderSignList reads the last entry as Sunday.
                if (result != null && !result.getSignList().isEmpty()) {
                    renderSignList(result);
                }
            }
        }));
    }

    public int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public boolean isDialogShowing() {
        // Before the fragment creates its dialog, or after it is torn down, there is no dialog,
        // and that counts as not showing.
        if (getDialog() == null) {
            return false;
        }
        return getDialog().isShowing();
    }

    public final void renderSignList(SignBean signListBean) {
        // the last entry is Sunday, which is shown in the card instead of the grid
        List<SignBean.SignListBean> datas = new ArrayList<>();
        // With seven entries, the grid gets indexes 0 to 5, which bindItem labels Monday to
        // Saturday.
        for (int i = 0; i < signListBean.getSignList().size(); i++) {
            if (i != signListBean.getSignList().size() - 1) {
                datas.add(signListBean.getSignList().get(i));
            }
        }
        recyclerView.setAdapter(new SignListAdapter(datas));
        cardView.setVisibility(View.VISIBLE);
        titleView.setText("周日");
        numberView.setText(String.valueOf(signListBean.getSignList().get(signListBean.getSignList().size() - 1).getRewardNum()));
        // On Sunday the card's title turns yellow, as the grid does for its current day.
        if (currentWeekDay == 7) {
            titleView.setBackgroundResource(R.drawable.selector_yellow);
        }
        // isSign 0 means not yet claimed. The card becomes a live sign button only on Sunday
        // itself; on other days it just reads as pending.
        if (signListBean.getSignList().get(signListBean.getSignList().size() - 1).getIsSign() == 0) {
            confirmView.setText("待领取");
            if (currentWeekDay == 7) {
                confirmView.setTextColor(Color.parseColor("#ffffff"));
                confirmView.setText("签到");
                confirmView.setBackgroundResource(R.drawable.selector_red_60dp_);
                confirmView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (clickListener != null) {
                            // The listener receives the tapped card button.
                            clickListener.onClick(v);
                        }
                        // The button switches to the claimed state at once, without waiting for
                        // the request. The request outcome reaches resultCallback, and a success
                        // also posts SIGN_SUCCESS.
                        confirmView.setTextColor(Color.parseColor("#999999"));
                        confirmView.setBackgroundResource(0);
                        confirmView.setText("已领取");
                        confirmView.setOnClickListener(null);

                        // The sign request sends an empty parameter map.
                        Map<String, String> map = new HashMap<>();
                        addDisposable(ApiClient.getMineService().userSign(ParameterParser.createRequestBodyFromMap(map))
                                .compose(RxSchedulers.applySchedulers()).subscribeWith(new ResultObserver<Object>() {
                                    @Override
                                    public void onRequestError(HttpException exception) {
                                        if (resultCallback != null) {
                                            resultCallback.onFailure();
                                        }
                                    }

                                    @Override
                                    public void onData(Object result) {
                                        EventBus.getDefault().post(new EventMessage<String>().setMsgId(EventMessage.MsgId.SIGN_SUCCESS).setData("WeexDialogFragment"));
                                        if (resultCallback != null) {
                                            resultCallback.onSuccess();
                                        }
                                    }
                                }));
                    }
                });
            }
        } else {
            // Any non-zero isSign is shown as claimed.
            confirmView.setText("已领取");
        }

    }

    /**
     * Binds the Monday to Saturday entries by position. The day number position + 1 is compared
     * with currentWeekDay to choose between the past-day, current-day and later-day states.
     */
    public class SignListAdapter extends BaseModelAdapter<SignBean.SignListBean> {

        public SignListAdapter(List<SignBean.SignListBean> datas) {
            super(datas, R.layout.item_sign);
        }

        @Override
        public void bindItem(@NonNull BaseHolder holder, int position) {

            SignBean.SignListBean item = items.get(position);
            TextView titleView = holder.findView(R.id.textView_title);
            TextView numberView = holder.findView(R.id.textView_number);
            TextView confirmView = holder.findView(R.id.textView_confirm);

            // Positions 0 to 5 map to Monday to Saturday; any further position keeps the title
            // from the layout.
            switch (position + 1) {
                case 1:
                    titleView.setText("周一");
                    break;
                case 2:
                    titleView.setText("周二");
                    break;
                case 3:
                    titleView.setText("周三");
                    break;
                case 4:
                    titleView.setText("周四");
                    break;
                case 5:
                    titleView.setText("周五");
                    break;
                case 6:
                    titleView.setText("周六");
                    break;
            }

            // Each item first gets a blue title, its reward, and a grey pending or claimed label;
            // the branches below override these for past days and for today.
            titleView.setBackgroundResource(R.drawable.selector_blue);
            numberView.setText(String.valueOf(item.getRewardNum()));
            confirmView.setText("待领取");
            confirmView.setTextColor(Color.parseColor("#999999"));
            if (item.getIsSign() != 0) {
                confirmView.setText("已领取");
            }

            // Earlier days this week offer a make-up when unclaimed; e.g. on Thursday (4),
            // positions 0 to 2 qualify.
            if (position + 1 < currentWeekDay) {
                if (item.getIsSign() == 0) {

                    confirmView.setText("补签");
                    confirmView.setTextColor(Color.parseColor("#ffffff"));
                    confirmView.setBackgroundResource(R.drawable.selector_yellow_60dp);
                    confirmView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A confirmation dialog asks before the make-up; cancelling leaves the
                            // button as it was.
                            new AlertDialogBuilder(context).build()
                                    .setTitleText("是否花费麦咭豆x15来进行补签？")
                                    .setPositiveButton("确定", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View dialogView) {
                                            if (clickListener != null) {
                                                // Passes the grid button v, not the dialog button
                                                // that was tapped.
                                                clickListener.onClick(v);
                                            }
                                            confirmView.setTextColor(Color.parseColor("#999999"));
                                            confirmView.setBackgroundResource(0);
                                            confirmView.setText("已领取");
                                            confirmView.setOnClickListener(null);

                                            // Marking the item claimed up front keeps a rebind
                                            // from showing the make-up button again while the
                                            // request is out.
                                            item.setIsSign(1);

                                            Map<String, String> map = new HashMap<>();
                                            // weekNo identifies which day is being made up.
                                            map.put("weekNo", String.valueOf(item.getWeekNo()));
                                            // A failed make-up is reported to resultCallback and
                                            // the item is offered again.
                                            addDisposable(ApiClient.getMineService().userResign(ParameterParser.createRequestBodyFromMap(map))
                                                    .compose(RxSchedulers.applySchedulers()).subscribeWith(new ResultObserver<Object>() {
                                                        @Override
                                                        public void onRequestError(HttpException exception) {
                                                            // Resetting isSign and rebinding the whole list
                                                            // redraws this row through the past-day branch,
                                                            // which restores the make-up button.
                                                            item.setIsSign(0);
                                                            SignListAdapter.this.notifyDataSetChanged();
                                                            if (resultCallback != null) {
                                                                resultCallback.onFailure();
                                                            }
                                                        }

                                                        @Override
                                                        public void onData(Object result) {
                                                        }
                                                    }));

                                        }
                                    })
                                    .setNegativeButton("取消", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                        }
                                    }).show();
                        }
                    });
                }
            } else if (position + 1 == currentWeekDay) {

                titleView.setBackgroundResource(R.drawable.selector_yellow);
                if (item.getIsSign() == 0) {
                    confirmView.setText("签到");
                    confirmView.setTextColor(Color.parseColor("#ffffff"));
                    confirmView.setBackgroundResource(R.drawable.selector_red_60dp_);
                    confirmView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (clickListener != null) {
                                clickListener.onClick(v);
                            }
                            // Set before the request so that a rebind keeps the row shown as
                            // claimed.
                            item.setIsSign(1);
                            confirmView.setOnClickListener(null);
                            confirmView.setTextColor(Color.parseColor("#999999"));
                            confirmView.setBackgroundResource(0);
                            confirmView.setText("已领取");

                            Map<String, String> map = new HashMap<>();
                            // Success here is reported only to resultCallback; the Sunday card's
                            // path also posts SIGN_SUCCESS.
                            addDisposable(ApiClient.getMineService().userSign(ParameterParser.createRequestBodyFromMap(map))
                                    .compose(RxSchedulers.applySchedulers()).subscribeWith(new ResultObserver<Object>() {
                                        @Override
                                        public void onRequestError(HttpException exception) {
                                            if (resultCallback != null) {
                                                resultCallback.onFailure();
                                            }
                                        }

                                        @Override
                                        public void onData(Object result) {
                                            if (resultCallback != null) {
                                                resultCallback.onSuccess();
                                            }
                                        }
                                    }));
                        }
                    });
                }
            }

        }
    }


    /**
     * Returns this so the call can be chained after newInstance().
     */
    public SignInDialog setClickListener(SignClickListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    public interface SignClickListener {
        void onClick(View view);
    }

    public interface SignResultCallback {

        void onSuccess();

        void onFailure();
    }

    public void showIfNotShowing(FragmentManager fm) {
        // The simple class name, SignInDialog, is the tag, so any added instance of this class
        // counts as already shown.
        String tag = getClass().getSimpleName();
        Fragment existing = fm.findFragmentByTag(tag);
        // Shows only when this instance's dialog is not visible and no added fragment holds the
        // tag, so repeated calls do not stack copies.
        if (!isDialogShowing() && (existing == null || !existing.isAdded())) {
            show(fm, tag);
        }
    }
}
