/*
 * Shows the hosting AppointmentActivity's checkList as a three-column grid, with pull-to-refresh,
 * an edit mode that slides a bottom bar in and out, a select-all toggle and batch deletion.
 * Loading goes through the activity: onRefresh calls its loadReservations, and onDataLoaded hands
 * the activity's checkList to the adapter and stops the spinner. The adapter reports check-all
 * changes through onCheckAllChanged, which keeps the label and icon matching the selection.
 * onCreateView must run before any other method, because they all use the views it binds.
 */
package com.telvario.magic.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ApiUrls;

import com.telvario.common.base.BaseFragment;
import com.telvario.common.utils.GsonUtils;
import com.telvario.magic.R;
import com.telvario.magic.bean.ReservationBean;
import com.telvario.magic.tools.HttpUtil;
import com.telvario.magic.ui.adapters.AppointmentAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AppointmentCheckListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, AppointmentAdapter.CheckAllListener {

    public SwipeRefreshLayout swipeRefreshLayout;
    public RecyclerView recyclerView;
    public AppointmentAdapter adapter;
    public ImageView selectAllIcon;
    public TextView selectAllText;
    public TextView deleteButton;
    public LinearLayout bottomLayout;
    /**
     * Set by casting getActivity() in onCreateView, so this fragment must be hosted by an
     * AppointmentActivity or that cast throws ClassCastException.
     */
    public AppointmentActivity activity;
    public View rootView;

    public static AppointmentCheckListFragment newInstance() {
        return new AppointmentCheckListFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated tree is cached in rootView, so later calls return the same views without
        // inflating or binding listeners again.
        if (null == rootView) {
            activity = (AppointmentActivity) getActivity();
            rootView = inflater.inflate(R.layout.app_fragment_appointment_checklist, container, false);
            swipeRefreshLayout = rootView.findViewById(R.id.swipeRefreshLayout);
            recyclerView = rootView.findViewById(R.id.recyclerView);
            bottomLayout = rootView.findViewById(R.id.bottomLayout);
            selectAllIcon = rootView.findViewById(R.id.selectAllIcon);
            selectAllText = rootView.findViewById(R.id.selectAllText);
            deleteButton = rootView.findViewById(R.id.deleteButton);
            // The action bar starts hidden and only setEditMode(true) makes it visible.
            bottomLayout.setVisibility(View.GONE);

            deleteButton.setText("删除");
            deleteButton.setOnClickListener(this);
            selectAllIcon.setOnClickListener(this);
            // 加载列表动画
            LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(getContext(), R.anim.app_file_manager_list_anim_layout);
            recyclerView.setLayoutAnimation(controller);

            // The adapter starts with null items, and onDataLoaded fills it; the delete handler
            // checks for a null item list for this reason.
            adapter = new AppointmentAdapter(null);
            adapter.setOnCheckAllListener(this);
            recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), 3));//实例化layoutManager
            recyclerView.setAdapter(adapter);

            swipeRefreshLayout.setOnRefreshListener(this);
            // The spinner shows from creation until onDataLoaded clears it. loadData does nothing
            // here, so this fragment never starts the first load itself.
            swipeRefreshLayout.setRefreshing(true);
        }
        return rootView;
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onRefresh() {
        activity.loadReservations();
    }

    public void onDataLoaded() {
        // Clears the spinner whether the load came from pull-to-refresh or from elsewhere.
        swipeRefreshLayout.setRefreshing(false);
        adapter.setItems(activity.checkList);
        adapter.notifyDataSetChanged();
        // Runs after setItems and notify, so the check state is computed against the newly set
        // list.
        adapter.refreshCheckState();
    }

    public void setEditMode(boolean isEdit) {
        if (isEdit) {
            // Slides the bar up from one bar-height below its resting place to its resting place
            // over 300 ms, and makes it visible at the same time.
            ObjectAnimator.ofFloat(bottomLayout, "translationY", bottomLayout.getHeight(), 0).setDuration(300).start();
            bottomLayout.setVisibility(View.VISIBLE);
        } else {
            // Hiding reverses the slide. Visibility becomes GONE only in onAnimationEnd, so the
            // bar stays on screen while it slides out.
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(bottomLayout, "translationY", 0, bottomLayout.getHeight());
            objectAnimator.setDuration(300).start();
            objectAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    bottomLayout.setVisibility(View.GONE);
                }
            });
        }
        // The adapter is switched after the animation starts, for both directions.
        adapter.setEditMode(isEdit);
    }

    @Override
    public void onCheckAllChanged(boolean isCheckAll) {
        if (isCheckAll) {
            selectAllText.setText("取消全选");
            selectAllIcon.setImageResource(R.drawable.app_delete_checked);
        } else {
            selectAllText.setText("全选");
            selectAllIcon.setImageResource(R.drawable.app_delete_uncheck);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.selectAllIcon:
                // The direction is chosen from the label's current text. If it shows the text that
                // onCheckAllChanged(false) sets, the click checks every item; otherwise it
                // unchecks them all. The label must therefore stay in step with the adapter.
                if (TextUtils.equals(selectAllText.getText(), "全选")) {
                    selectAllText.setText("取消全选");
                    adapter.setAllChecked(true);
                    selectAllIcon.setImageResource(R.drawable.app_delete_checked);
                } else {
                    selectAllText.setText("全选");
                    adapter.setAllChecked(false);
                    selectAllIcon.setImageResource(R.drawable.app_delete_uncheck);
                }
                break;
            case R.id.deleteButton:
                List<String> reservationIds = new ArrayList<>();
                List<ReservationBean.DataListBean> list = adapter.getItemList();
                if (null != list) {
                    // Uses the iterator's remove while walking the list; calling remove on the
                    // list inside this loop would throw ConcurrentModificationException. For
                    // example, items A (checked), B and C (checked) give IDs [A, C] and leave [B].
                    Iterator<ReservationBean.DataListBean> iterator = list.iterator();
                    while (iterator.hasNext()) {
                        ReservationBean.DataListBean check = iterator.next();
                        if (check.isCheck) {
                            reservationIds.add(check.getReservationId());
                            iterator.remove();
                        }
                    }
                }
                // If nothing was checked, nothing was removed, so the list is unchanged and no
                // request is sent.
                if (reservationIds.size() == 0) {
                    Toast.makeText(getContext(), "请选择要删除的预约节目", Toast.LENGTH_SHORT).show();
                    return;
                }
                adapter.notifyDataSetChanged();
                // Every remaining item is unchecked, so the select-all label is reset to its
                // unchecked state.
                onCheckAllChanged(false);
                // 上传服务端
                DeleteRequest deleteRequest = new DeleteRequest(reservationIds);
                // The rows are already gone locally when this request is sent. A failure shows a
                // message and reloads the list from the server.
                HttpUtil.postStringAsyncWrapper(getActivity(), ApiUrls.delProgramReservationUrl(), GsonUtils.toJson3(deleteRequest), new HttpUtil.TextCallback() {
                    @Override
                    public void onSuccess(String data) {
                        Toast.makeText(getContext(), "删除成功", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        Toast.makeText(getContext(), "删除失败", Toast.LENGTH_SHORT).show();
                        activity.loadReservations();
                    }
                });
                break;
        }
    }

    /**
     * Request body: GsonUtils.toJson3 turns it into the JSON string that is posted.
     */
    public class DeleteRequest {

        // Serialized by field name
        public List<String> a;

        /**
         * Keeps a reference to the ID list built in onClick rather than a copy.
         */
        public DeleteRequest(List<String> reservationIds) {
            this.a = reservationIds;
        }
    }
}
