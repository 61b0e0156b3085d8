/*
 * Shows the user's favourited goods as a paged, pull-to-refresh list with a bottom bar for
 * selecting and deleting several items at once. onCreateView builds the views once, wires the
 * adapter and starts loading page 1. loadGoodsList posts the page request, and onGoodsLoaded
 * either replaces or appends the returned items and then advances pageNum. The select-all label
 * text doubles as the toggle state: onClick reads it, and the adapter updates it through
 * onCheckAllChanged. A delete removes the checked rows locally first and then posts their ids.
 */
package com.telvario.magic.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ApiUrls;

import com.telvario.common.base.BaseFragment;
import com.telvario.common.entity.UserMallGoodsListBean;
import com.telvario.common.utils.GsonUtils;
import com.telvario.magic.R;
import com.telvario.magic.tools.HttpUtil;
import com.telvario.magic.ui.adapters.MallUserGoodsListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import listener.RetryListener;

/**
 * 用户收藏的商品
 *
 */
public class MallUserGoodsListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, RetryListener,View.OnClickListener,MallUserGoodsListAdapter.OnCheckAllListener {

    /**
     * Kept across view recreation: onCreateView inflates and wires everything only while this is
     * null, so later calls return the same view and the same loaded items.
     */
    public View rootView;
    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public LinearLayout bottomBar;

    public ImageView selectAllIcon;
    public TextView selectAllText;
    public TextView deleteButton;


    public MallUserGoodsListAdapter adapter;
    /**
     * Next page to request; it is reset to 1 on refresh and incremented only after a successful
     * load, so once page 1 arrives it holds 2.
     */
    public int pageNum = 1;

    public static MallUserGoodsListFragment newInstance() {
        MallUserGoodsListFragment fragment = new MallUserGoodsListFragment();
        return fragment;
    }

    /**
     * Loading is started from onCreateView, onRefresh and onRetry, not from here.
     */
    @Override
    public void loadData() {

    }

    @Override
    public void onRetry() {
        // Retries with the current pageNum, which a failure never advances, so a failed page 3 is
        // requested again as page 3.
        loadGoodsList();
    }

    /**
     * Asks for one page of 10 favourites; a successful response is parsed into
     * UserMallGoodsListBean, and its list goes to onGoodsLoaded.
     */
    public final void loadGoodsList() {
        HashMap<String, String> params = new HashMap<>();
        params.put("pageNum", String.valueOf(pageNum));
        params.put("pageSize", "10");

        String url = ApiUrls.goodsCollectListUrl();
        HttpUtil.postFormAsync(getActivity(), url, params, new HttpUtil.TextCallback() {
            @Override
            public void onSuccess(String result) {
                Log.i("MallUserGoodsFragment",result.toString());
                UserMallGoodsListBean user = GsonUtils.fromJson2(result, UserMallGoodsListBean.class);
                onGoodsLoaded(user.getList());
                // The adapter is attached on the first response of either outcome; later responses
                // find it already set.
                if (recyclerView.getAdapter() == null) {
                    recyclerView.setAdapter(adapter);
                }
            }

            @Override
            public void onFailure(String errMessage) {
                refreshLayout.setRefreshing(false);
                if (recyclerView.getAdapter() == null) {
                    recyclerView.setAdapter(adapter);
                }
                // The spinner stops and the adapter switches to its load-error display, while
                // pageNum keeps the failed page for onRetry.
                adapter.showLoadError();
            }
        });
    }

    /**
     * Showing slides the bar up from its own height to 0 and makes it visible at once; hiding
     * slides it down and sets GONE only when the animation ends, so the bar stays visible while it
     * moves. The adapter's select mode follows the bar in both cases.
     */
    public void setEditBarVisible(boolean isVisible){
        if (isVisible) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(bottomBar, "translationY", bottomBar.getHeight(), 0);
            animator.setDuration(300).start();
            bottomBar.setVisibility(View.VISIBLE);
        } else
        {
            ObjectAnimator animator = ObjectAnimator.ofFloat(bottomBar, "translationY", 0, bottomBar.getHeight());
            animator.setDuration(300).start();
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    bottomBar.setVisibility(View.GONE);
                }
            });
        }
        adapter.setSelectMode(isVisible);
    }





    /**
     * Page 1 replaces the adapter's items and any later page is appended; for example, a refresh
     * loads page 1 and the next load asks for page 2.
     */
    public final void onGoodsLoaded(List<UserMallGoodsListBean.ListBean> goods) {
        refreshLayout.setRefreshing(false);
        if (pageNum == 1) {
            adapter.setItems(goods);
        } else {
            adapter.addItems(goods);
        }
        pageNum++;
    }


    /**
     * The adapter calls this when its all-checked state changes; keeping the label in step matters
     * because onClick decides the toggle direction from this text.
     */
    @Override
    public void onCheckAllChanged(boolean allChecked){
        if (allChecked){
            selectAllText.setText("取消全选");
            selectAllIcon.setImageResource(R.drawable.icon_select_all_checked);
        }else{
            selectAllText.setText("全选");
            selectAllIcon.setImageResource(R.drawable.icon_select_all_unchecked);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.select_all_icon:
                // A label reading "全选" means not everything is checked yet, so this click checks
                // all rows and flips the label.
                if (TextUtils.equals(selectAllText.getText(),"全选")) {
                    selectAllText.setText("取消全选");
                    adapter.setAllChecked(true);
                    selectAllIcon.setImageResource(R.drawable.icon_select_all_checked);
                }
                else {
                    selectAllText.setText("全选");
                    adapter.setAllChecked(false);
                    selectAllIcon.setImageResource(R.drawable.icon_select_all_unchecked);
                }
                break;
            case R.id.delete_button:
                // The checked rows are removed through Iterator.remove from the list the adapter
                // returns, which avoids the ConcurrentModificationException that removing inside a
                // for-each loop would throw.
                List<String> collections = new ArrayList<>();
                Iterator<UserMallGoodsListBean.ListBean> iterator = adapter.getItems().iterator();
                while (iterator.hasNext()) {
                    UserMallGoodsListBean.ListBean collection = iterator.next();
                    if (collection.isChecked()) {
                        collections.add(collection.getMallGoodsId());
                        iterator.remove();
                    }
                }
                // When nothing is checked, only the toast is shown and no request is sent.
                if (collections.size() == 0) {
                    Toast.makeText(getContext(), "请选择要删除的商品", Toast.LENGTH_SHORT).show();
                } else {
                    // Rows leave the screen before the server answers. onFailure tells the user and
                    // reloads page 1, so the list matches the server again.
                    adapter.notifyDataSetChanged();
                    // Resets the label and icon to the unchecked state, because the checked rows
                    // are gone.
                    onCheckAllChanged(false);
                    // The collected ids are wrapped so the JSON body carries them as a single list
                    // field.
                    DeleteRequest request = new DeleteRequest(collections);

                    Log.i("MallUserShopList",GsonUtils.toJson3(request));
                    HttpUtil.postStringAsyncWrapper(getActivity(), ApiUrls.batchDelGoodsCollectUrl(), GsonUtils.toJson3(request), new HttpUtil.TextCallback() {
                        @Override
                        public void onSuccess(String result) {
                            Toast.makeText(getContext(), "删除成功", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onFailure(String errMessage) {
                            Toast.makeText(getContext(), "删除失败", Toast.LENGTH_SHORT).show();
                            refreshLayout.setRefreshing(true);
                            onRefresh();
                        }
                    });
                }
                break;
            default:
                break;
        }
    }

    /**
     * Body of the batch-delete request; GsonUtils.toJson3 turns it into the string that is posted.
     */
    public class DeleteRequest {
        // serialized under this field name as the request body
        public List<String> a;

        public DeleteRequest(List<String> ids) {
            this.a = ids;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflation and wiring run only the first time; if the view is requested again, the
        // existing rootView is returned unchanged.
        if (rootView == null){
            rootView = inflater.inflate(R.layout.fragment_mall_user_goods_list,container,false);
            refreshLayout = rootView.findViewById(R.id.swipe_refresh);
            recyclerView = rootView.findViewById(R.id.recyclerview);
            bottomBar = rootView.findViewById(R.id.edit_delete_panel);
            selectAllIcon = rootView.findViewById(R.id.select_all_icon);
            selectAllText = rootView.findViewById(R.id.select_all_text);
            deleteButton = rootView.findViewById(R.id.delete_button);

            // The edit bar starts hidden until setEditBarVisible(true) is called.
            bottomBar.setVisibility(View.GONE);
            deleteButton.setText("删除");
            deleteButton.setOnClickListener(this);
            selectAllIcon.setOnClickListener(this);

            LayoutAnimationController animationController = AnimationUtils.loadLayoutAnimation(getContext(), R.anim.mall_list_layout_animation);
            recyclerView.setLayoutAnimation(animationController);
            // The adapter starts with no items and is not attached to the RecyclerView until
            // loadGoodsList gets its first response.
            adapter = new MallUserGoodsListAdapter(null);
            adapter.setOnLoadListener(this);
            adapter.setOnCheckAllListener(this);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

            refreshLayout.setOnRefreshListener(this);
            // The spinner is turned on by hand because this first load does not come from a swipe.
            refreshLayout.setRefreshing(true);
            pageNum = 1;
            loadGoodsList();
        }

        return rootView;
    }

    @Override
    public void onRefresh() {
        // A refresh starts again at page 1, so onGoodsLoaded replaces the list rather than
        // appending to it.
        pageNum = 1;
        loadGoodsList();
    }
}
