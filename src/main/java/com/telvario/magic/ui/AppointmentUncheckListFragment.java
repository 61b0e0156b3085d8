/*
 * Shows the hosting AppointmentActivity's uncheckList in a three-column grid, with
 * pull-to-refresh, an edit mode that slides a bottom bar in and out, a select-all toggle and batch
 * deletion. It inflates the same layout as the checked-list fragment and runs the same flow.
 * onRefresh asks the activity to loadReservations, and onDataLoaded pushes uncheckList into the
 * adapter. The adapter reports check-all changes back through onCheckAllChanged. Views are bound
 * once in onCreateView, which must run before the other methods.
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

public class AppointmentUncheckListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, AppointmentAdapter.CheckAllListener {

    public SwipeRefreshLayout swipeRefreshLayout;
    public RecyclerView recyclerView;
    public AppointmentAdapter adapter;
    public ImageView selectAllIcon;
    public TextView selectAllText;
    public TextView deleteButton;
    public LinearLayout bottomLayout;
    /**
     * Cast from getActivity() in onCreateView, so the host must be an AppointmentActivity or that
     * cast throws ClassCastException.
     */
    public AppointmentActivity activity;
    public View rootView;

    public static AppointmentUncheckListFragment newInstance() {
        return new AppointmentUncheckListFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates and binds only once, and later calls reuse the cached rootView.
        if (null == rootView) {
            activity = (AppointmentActivity) getActivity();
            // Uses the same layout resource as the checked list, so both fragments share view IDs
            // and the bar design.
            rootView = inflater.inflate(R.layout.app_fragment_appointment_checklist, container, false);
            swipeRefreshLayout = rootView.findViewById(R.id.swipeRefreshLayout);
            recyclerView = rootView.findViewById(R.id.recyclerView);
            bottomLayout = rootView.findViewById(R.id.bottomLayout);
            selectAllIcon = rootView.findViewById(R.id.selectAllIcon);
            selectAllText = rootView.findViewById(R.id.selectAllText);
            deleteButton = rootView.findViewById(R.id.deleteButton);
            // The bottom bar stays hidden until setEditMode(true).
            bottomLayout.setVisibility(View.GONE);
            deleteButton.setText("删除");
            deleteButton.setOnClickListener(this);
            selectAllIcon.setOnClickListener(this);

            // 加载列表动画
            LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(getContext(), R.anim.app_file_manager_list_anim_layout);
            recyclerView.setLayoutAnimation(controller);
            // Starts with null items until onDataLoaded supplies uncheckList.
            adapter = new AppointmentAdapter(null);
            adapter.setOnCheckAllListener(this);
            recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), 3));//实例化layoutManager
            recyclerView.setAdapter(adapter);

            swipeRefreshLayout.setOnRefreshListener(this);
            // The spinner runs until onDataLoaded; loadData is empty, so the activity triggers the
            // load.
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
        swipeRefreshLayout.setRefreshing(false);
        adapter.setItems(activity.uncheckList);
        adapter.notifyDataSetChanged();
        // Runs after the new list is set and the grid is notified, so the all-checked state
        // reflects the new items.
        adapter.refreshCheckState();
    }

    public void setEditMode(boolean isEdit) {
        if (isEdit) {
            // Slides the bar up by its own height over 300 ms while making it visible.
            ObjectAnimator.ofFloat(bottomLayout, "translationY", bottomLayout.getHeight(), 0).setDuration(300).start();
            bottomLayout.setVisibility(View.VISIBLE);
        } else {
            // Visibility becomes GONE only when the slide-down finishes, so the bar stays drawn
            // while it moves.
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
        // The adapter's edit mode follows the same flag in both directions.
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
                // Reads the label to decide whether this click checks every item or unchecks them
                // all, so the label must match the adapter's state.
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
                    // Removing through the iterator avoids ConcurrentModificationException.
                    // Checked items A and C among A, B, C yield IDs [A, C] and leave [B].
                    Iterator<ReservationBean.DataListBean> iterator = list.iterator();
                    while (iterator.hasNext()) {
                        ReservationBean.DataListBean check = iterator.next();
                        if (check.isCheck) {
                            reservationIds.add(check.getReservationId());
                            iterator.remove();
                        }
                    }
                }
                // With no checked items, the list is untouched and only a toast is shown.
                if (reservationIds.size() == 0) {
                    Toast.makeText(getContext(), "请选择要删除的预约节目", Toast.LENGTH_SHORT).show();
                    return;
                }
                adapter.notifyDataSetChanged();
                // Only unchecked items remain, so the select-all label goes back to its unchecked
                // state.
                onCheckAllChanged(false);
                // 上传服务端
                DeleteRequest deleteRequest = new DeleteRequest(reservationIds);
                // The rows are already removed locally before this request is posted.
                HttpUtil.postStringAsyncWrapper(getActivity(), ApiUrls.delProgramReservationUrl(), GsonUtils.toJson3(deleteRequest), new HttpUtil.TextCallback() {
                    @Override
                    public void onSuccess(String data) {
                        Toast.makeText(getContext(), "删除成功", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        Toast.makeText(getContext(), "删除失败", Toast.LENGTH_SHORT).show();
                        // On failure the spinner is shown again before reloading, and onDataLoaded
                        // clears it once the server list arrives.
                        swipeRefreshLayout.setRefreshing(true);
                        activity.loadReservations();
                    }
                });
                break;
        }
    }

    /**
     * Request body serialized by GsonUtils.toJson3 and posted in onClick.
     */
    public class DeleteRequest {

        // Serialized by field name
        public List<String> a;

        public DeleteRequest(List<String> reservationIds) {
            this.a = reservationIds;
        }
    }
}
