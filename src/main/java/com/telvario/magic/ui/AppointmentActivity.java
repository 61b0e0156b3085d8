package com.telvario.magic.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.telvario.common.base.RebuildBaseActivity;
import com.telvario.magic.R;
import com.telvario.magic.bean.ReservationBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's programme reservations ("/app/mineAppointment", from the home appointment module's
 * "more"): its two list pages read the reservations not yet online (uncheckList) and those online
 * (checkList) from here and ask it to reload them.
 */
public class AppointmentActivity extends RebuildBaseActivity {

    public final List<ReservationBean.DataListBean> uncheckList = new ArrayList<>();
    public final List<ReservationBean.DataListBean> checkList = new ArrayList<>();

    public static void start(Context context) {
        context.startActivity(new Intent(context, AppointmentActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_activity_appointment;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        findViewById(R.id.appointment_back).setOnClickListener(v -> finish());
        loadReservations();
    }

    /**
     * No reservation list is served (the app names only the add and delete addresses), so the two
     * lists stay as they are.
     */
    public void loadReservations() {
    }
}
