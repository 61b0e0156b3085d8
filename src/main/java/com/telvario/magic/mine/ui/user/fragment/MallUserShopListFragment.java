/*
 * Shows the user's followed shops as a paged list, with pull-to-refresh, page loading and an edit
 * mode for unfollowing several shops at once. loadShops requests the page in pageNum, and
 * showShopList either replaces or appends the results and then advances pageNum. A refresh resets
 * pageNum to 1. In edit mode a bottom bar offers check-all and delete. Delete drops the checked
 * rows locally, sends their ids to the server, and reloads from page 1 if that request fails.
 */
package com.telvario.magic.mine.ui.user.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import network.ResultObserver;

import com.telvario.base.network.HttpException;
import com.telvario.base.network.ParameterParser;
import com.telvario.base.network.RxSchedulers;
import com.telvario.common.base.BaseViewFragment;
import com.telvario.common.utils.GsonUtils;
import com.telvario.magic.mine.R;
import com.telvario.magic.mine.entity.UserShopListBean;
import com.telvario.magic.mine.ui.user.adapter.MallUserShopListAdapter;

import api.ApiClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import listener.RetryListener;

import okhttp3.RequestBody;
import okhttp3.MediaType;

public class MallUserShopListFragment extends BaseViewFragment implements SwipeRefreshLayout.OnRefreshListener, RetryListener, View.OnClickListener, MallUserShopListAdapter.OnCheckAllListener {
    public SwipeRefreshLayout swipeRefreshLayout;
    public RecyclerView recyclerView;
    public MallUserShopListAdapter adapter;
    public LinearLayout delLayout;
    public ImageView checkAllImage;
    public TextView checkAllText;
    public TextView deleteText;

    /**
     * Next page to request. It starts at 1, showShopList increments it after each page arrives,
     * and a refresh sets it back to 1.
     */
    public int pageNum = 1;


    public static MallUserShopListFragment newInstance() {
        return new MallUserShopListFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.frament_mall_user_goods_or_shop;
    }

    @Override
    public void finishRefresh() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        swipeRefreshLayout = rootLayout.findViewById(R.id.swipeRefreshLayout);
        recyclerView = rootLayout.findViewById(R.id.recyclerView);
        delLayout = rootLayout.findViewById(R.id.linearLayout_del);
        checkAllImage = rootLayout.findViewById(R.id.imageView_all);
        checkAllText = rootLayout.findViewById(R.id.textView_all);
        deleteText = rootLayout.findViewById(R.id.textView_del);

        // The bar stays hidden until setEditMode(true) slides it in.
        delLayout.setVisibility(View.GONE);
        deleteText.setOnClickListener(this);
        checkAllImage.setOnClickListener(this);

        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(getActivity(), R.anim.layout_linear_animation_from_bottom);
        recyclerView.setLayoutAnimation(controller);

        // The adapter is not attached to recyclerView here. loadShops attaches it on the first
        // response, whether that response succeeds or fails.
        adapter = new MallUserShopListAdapter(null);
        adapter.setOnLoadListener(this);
        adapter.setOnCheckAllListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        swipeRefreshLayout.setOnRefreshListener(this);
        // This spinner covers the first load. showShopList or the error paths in loadShops turn it
        // off.
        swipeRefreshLayout.setRefreshing(true);
        pageNum = 1;
        loadShops();
    }

    @Override
    public void onRefresh() {
        pageNum = 1;
        loadShops();
    }

    @Override
    public void onRetry() {
        // pageNum is left unchanged here, so this asks again for the page that failed, or for the
        // page after the last one loaded.
        loadShops();
    }

    @Override
    public void onCheckAllChanged(boolean checkAll) {
        if (checkAll) {
            checkAllText.setText("取消全选");
            checkAllImage.setImageResource(R.drawable.ic_mall_car_check);
        } else {
            checkAllText.setText("全选");
            checkAllImage.setImageResource(R.drawable.ic_mall_car_uncheck);
        }
    }

    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.imageView_all) {
            // 全选或取选
            if(TextUtils.equals(checkAllText.getText(), "全选")) {
                checkAllText.setText("取消全选");
                adapter.setAllChecked(true);
                checkAllImage.setImageResource(R.drawable.ic_mall_car_check);
            }
            else {
                checkAllText.setText("全选");
                adapter.setAllChecked(false);
                checkAllImage.setImageResource(R.drawable.ic_mall_car_uncheck);
            }
        }
        else if(view.getId() == R.id.textView_del) {
            List<String> ids = new ArrayList<>();
            // An explicit iterator lets checked beans be removed from the adapter's item list
            // during the scan. Removing them inside a for-each loop would throw
            // ConcurrentModificationException.
            for(Iterator<UserShopListBean.MerChantFollowRspDTOsBean> itr = adapter.getItems().iterator(); itr.hasNext(); ) {
                UserShopListBean.MerChantFollowRspDTOsBean bean = itr.next();
                if(bean.isChecked()) {
                    ids.add(bean.getChantId());
                    itr.remove();
                }
            }
            // With nothing checked, only a toast is shown. No request is sent and the list is not
            // touched.
            if(ids.size() == 0) {
                Toast.makeText(getContext(), "请选择要取消关注的店铺", Toast.LENGTH_SHORT).show();
            }
            else {
                // The list and the bar are updated before the server answers. The checked rows are
                // already gone and the label goes back to unchecked.
                adapter.notifyDataSetChanged();
                onCheckAllChanged(false);
                // ids keep the list order of the checked rows. For example, checking the second
                // and fourth rows gives a two-element list.
                CancelFollowBody requestBody = new CancelFollowBody(ids);
                Log.i("MallUserShopList", GsonUtils.toJson3(requestBody));
                addDisposable(ApiClient.getMineService().cancelChantFollows(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonUtils.toJson3(requestBody)))
                        .compose(RxSchedulers.applySchedulers()).subscribeWith(new ResultObserver<Object>() {
                            @Override
                            public void onData(Object data) {
                                Toast.makeText(getContext(), "取消成功", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onRequestError(HttpException exption) {
                                Toast.makeText(getContext(), "取消失败", Toast.LENGTH_SHORT).show();
                                // On failure the locally removed rows are restored by reloading
                                // from page 1, with the spinner shown.
                                swipeRefreshLayout.setRefreshing(true);
                                onRefresh();
                            }
                        }));
            }
        }
    }

    public class CancelFollowBody {

        public CancelFollowBody(List<String> ids) {
            this.a = ids;
        }

        // The field name is the JSON key of the serialized request
        public List<String> a;
    }

    public final void loadShops() {
        HashMap<String, String> params = new HashMap<>();
        params.put("pageNum", String.valueOf(pageNum));
        // The page size has to match the limit of 20 in showShopList, or the end of the list is
        // detected wrongly.
        params.put("pageSize", "20");
        addDisposable(ApiClient.getMineService()
                .followChantList(ParameterParser.createRequestBodyFromMap(params))
                .compose(RxSchedulers.applySchedulers()).subscribeWith(new ResultObserver<UserShopListBean>() {
                    @Override
                    public void onData(UserShopListBean listBean) {
                        // A null body only stops the spinner. The list and pageNum stay unchanged.
                        if(listBean != null) showShopList(listBean.getMerChantFollowRspDTOs());
                        else swipeRefreshLayout.setRefreshing(false);
                        // The adapter is attached once. Later responses find it already set.
                        if(recyclerView.getAdapter() == null) recyclerView.setAdapter(adapter);
                    }

                    @Override
                    public void onRequestError(HttpException exption) {
                        swipeRefreshLayout.setRefreshing(false);
                        if(recyclerView.getAdapter() == null) recyclerView.setAdapter(adapter);
                        // pageNum is not advanced on error, so a retry from the adapter asks for
                        // the same page again.
                        adapter.showLoadError();
                    }
                }));
    }

    public void setEditMode(boolean editMode) {
        if(editMode) {
            // The bar starts shifted down by its own height and slides up to its resting position.
            // It becomes visible right after the animation starts.
            ObjectAnimator showAnim = ObjectAnimator.ofFloat(delLayout, "translationY", delLayout.getHeight(), 0f);
            showAnim.setDuration(300).start();
            delLayout.setVisibility(View.VISIBLE);
        }
        else {
            ObjectAnimator hideAnim = ObjectAnimator.ofFloat(delLayout, "translationY", 0f, delLayout.getHeight());
            hideAnim.setDuration(300).start();
            // GONE is set only when the slide-down ends, so the bar stays visible while it moves
            // out.
            hideAnim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    delLayout.setVisibility(View.GONE);
                }
            });
        }
        // Rows switch modes straight away, even while the bar is still animating.
        adapter.setEditMode(editMode);
    }

    public final void showShopList(List<UserShopListBean.MerChantFollowRspDTOsBean> list) {
        swipeRefreshLayout.setRefreshing(false);
        // Page 1, from either the first load or a refresh, replaces every item. Any later page is
        // appended.
        if (pageNum == 1) adapter.setItems(list);
        else adapter.addItems(list);
        // 如果加载的数据不够说明到头了
        if (list == null || list.size() < 20) adapter.showLoadEnd();
        // pageNum advances even after the last page, so a later retry asks for the page after it.
        pageNum++;
    }

}
