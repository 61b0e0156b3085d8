/*
 * Shows a list of coupons in a bottom sheet and claims a coupon when its row is checked.
 * newInstance stores the list in the fragment arguments. onCreateView inflates and skins the
 * layout, then initViews copies that list into the adapter's backing list. A check on a row stores
 * that coupon's id in couponId and calls requestCoupon, which posts it as JSON and marks the row
 * as held on a matching state code. Pending requests are kept in a CompositeDisposable that is
 * cleared in onDestroyView, and isShowing keeps show and dismiss from acting twice.
 */
package com.telvario.magic.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ApiUrls;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.telvario.base.network.HttpResponse;
import com.telvario.base.network.RxSchedulers;
import com.telvario.common.entity.ObtainCouponBean;
import com.telvario.magic.R;
import com.telvario.magic.bean.CouponBean;
import com.telvario.magic.network.RetrofitClient;
import com.telvario.magic.ui.adapters.CouponListAdapter;

import app.util.Logger;

import app.util2.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import listener.OnItemClickListener;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import skin.SkinManager;

import network.HttpResponseObserver;

import user.UserSession;

public class CouponSheet extends BottomSheetDialogFragment {
    public View rootView;
    /**
     * The adapter is given this same list instance, so it must be changed in place with clear and
     * addAll and never replaced.
     */
    public List<CouponBean> coupons = new ArrayList<>();
    public CouponListAdapter adapter;
    public RecyclerView recyclerView;
    /**
     * This is written by the row-check handler just before requestCoupon reads it.
     */
    public String couponId;
    /**
     * This is set by show and reset by dismiss, and it blocks a second show while the sheet is up.
     */
    public boolean isShowing = false;
    public CompositeDisposable subscriptions;

    public static CouponSheet newInstance(List<CouponBean> coupons) {
        CouponSheet fragment = new CouponSheet();
        Bundle args = new Bundle();
        // The cast requires the list to be Serializable, as ArrayList is; any other list type
        // fails here with a ClassCastException.
        args.putSerializable("coupon_list", (Serializable) coupons);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void dismiss() {
        // A dismiss while the sheet is not showing does nothing.
        if (isShowing) {
            super.dismiss();
            isShowing = false;
        }
    }

    public void addSubscription(Disposable disposable) {
        if (subscriptions == null) {
            subscriptions = new CompositeDisposable();
        }
        subscriptions.add(disposable);
    }

    private void dismissSheet(View v) {
        this.dismiss();
    }

    public final void initViews() {
        // The arguments are expected to be set by newInstance; a sheet built with the plain
        // constructor has none to read.
        List<CouponBean> passedCoupons = (List<CouponBean>) getArguments().getSerializable("coupon_list");
        rootView.findViewById(R.id.iv_close).setOnClickListener(v -> dismissSheet(v));
        recyclerView = rootView.findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new CouponListAdapter(coupons);
        recyclerView.setAdapter(adapter);
        adapter.setOnCheckListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The claim goes ahead only when checkLogin(true) returns true.
                if (UserSession.checkLogin(true)) {
                    couponId = coupons.get(position).couponId;
                    requestCoupon(position);
                }
            }
        });
        // A null or empty passed list leaves the sheet with no rows.
        if (passedCoupons != null && passedCoupons.size() > 0) {
            coupons.clear();
            coupons.addAll(passedCoupons);
            adapter.notifyDataSetChanged();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.coupon_sheet_dialog, container, false);
        // requestWindowFeature has to come before the dialog receives its content, and
        // onCreateView runs before that happens.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        SkinManager.getInstance().apply(rootView);
        initViews();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (subscriptions != null) {
            // Clearing disposes pending claim requests, so their callbacks no longer reach the
            // adapter after the views are gone, while the container stays usable.
            subscriptions.clear();
        }

    }

    public final void requestCoupon(final int position) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("couponId", couponId);
        // The map has the single key couponId, and toJsonNonEmpty turns it into the JSON request
        // body.
        String json = ApiUrls.toJsonNonEmpty(params);
        RequestBody body = RequestBody.create(MediaType.get("application/json; charset=utf-8"),
                json);
        addSubscription(RetrofitClient.getInstance().getApiService().obtianCouPon(body).compose(RxSchedulers.applySchedulers()).subscribeWith(new HttpResponseObserver<HttpResponse<ObtainCouponBean>>() {

            @Override
            public void onApiSuccess(HttpResponse<ObtainCouponBean> response) {
                String state = response.getBody().state;
                // The server message is shown whatever the state, as long as it is not empty.
                if (!TextUtils.isEmpty(response.getBody().stateInfo)) {
                    ToastUtil.showTextToastWithContext(CouponSheet.this.getContext(), response.getBody().stateInfo);
                }
                // Only the state MER30100 marks the coupon as held, by setting haveFlag to 1 and
                // redrawing that row; the position is the one captured when the row was checked.
                if (TextUtils.equals(state, "MER30100")) {
                    coupons.get(position).haveFlag = 1;
                    adapter.notifyItemChanged(position);

                }
            }

            @Override
            public void onRequestFailed() {

            }

            @Override
            public void onApiError(HttpResponse<ObtainCouponBean> response) {
                Logger.error(response.toString());
            }
        }));

    }

    public void showSheet(FragmentManager fragmentManager) {
        // The tag is the class's simple name, which show then uses to look for an existing
        // instance.
        show(fragmentManager, getClass().getSimpleName());
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {

        // A fragment already added under the same tag also blocks the show, even when this
        // instance's flag is false.
        Fragment existing = manager.findFragmentByTag(tag);
        // && binds tighter than ||, so this reads isShowing || (existing != null && existing.isAdded()).
        if (isShowing || (existing != null) && existing.isAdded()) {

        } else {
            super.show(manager, tag);
            isShowing = true;
        }
    }
}
