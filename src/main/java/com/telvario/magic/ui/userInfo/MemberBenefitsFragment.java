/*
 * Shows member coupons in a two-column pull-to-refresh grid, loads them page by page from the
 * server and lets the user claim one. initData wires the grid, adapter and listeners, then calls
 * onRefresh, which resets the page counter and calls loadBenefitsList. The same loader serves
 * pull-to-refresh and the adapter's load callback, which arrives through onRetry. A claim tap goes
 * from the adapter listener through onReceiveClick to receiveBenefit2, which posts the coupon id
 * and, on a status of 1, marks that row as received. The static accessors let the anonymous
 * callbacks read and write the fragment's fields, including the shared pageNum.
 */
package com.telvario.magic.ui.userInfo;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import network.HttpResponseObserver;

import app.ApiUrls;

import com.telvario.base.network.HttpResponse;
import com.telvario.base.network.RxSchedulers;
import com.telvario.common.base.BaseFragment2;
import com.telvario.magic.R;
import com.telvario.magic.bean.MemberBenefitsBean;
import com.telvario.magic.network.RetrofitClient;
import com.telvario.magic.ui.adapters.MemberBenefitsAdapter;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import listener.RetryListener;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import dialog.ActionDialog;

public class MemberBenefitsFragment extends BaseFragment2 implements SwipeRefreshLayout.OnRefreshListener, RetryListener {

  public SwipeRefreshLayout refreshLayout;
  public RecyclerView recyclerView;

  public MemberBenefitsAdapter adapter;
  /**
   * Page number sent with the next list request. It starts at 1 and goes back to 1 on every
   * refresh. It grows by one only after a successful load, so a failed load repeats the same page.
   */
  public int pageNum;


  public MemberBenefitsFragment() {
    this.pageNum = 1;
  }
  /**
   * Looks up the coupon id of the tapped row in the adapter's current items, so position must
   * still index that list.
   */
  private void onReceiveClick(int position) {
    receiveBenefit2(position, this.adapter.getItems().get(position).getCouponId());
  }

  @Override
  public int getLayoutId() {
    return R.layout.fragment_member_benefits;
  }

  @Override
  public void initListeners(View view) {
  }

  @Override
  public void initViews(View view) {
    this.recyclerView = view.findViewById(R.id.recycler);
    this.refreshLayout = view.findViewById(R.id.refresh_layout);
  }

  @Override
  public void onRetry() {
    loadBenefitsList();
  }

  @Override
  public void initData(View view) {
    this.recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
    this.adapter = new MemberBenefitsAdapter(null);
    this.refreshLayout.setOnRefreshListener(this);
    // The fragment is passed as the load listener, so the adapter's load request lands in onRetry
    // and fetches the page held in pageNum.
    this.adapter.setOnLoadListener(this);
    this.recyclerView.setAdapter(this.adapter);
    this.adapter.setOnReceiveClickListener(new MemberBenefitsAdapter.OnReceiveClickListener() {
      @Override
      public final void onReceive(int position) {
        MemberBenefitsFragment.this.onReceiveClick(position);
      }
    });
    onRefresh();
  }
  /**
   * Posts the page as JSON with pageNum and a fixed pageSize of 10, and every outcome stops the
   * refresh spinner. On success, page 1 replaces the list, later pages are appended, and pageNum
   * then advances. For example, a refresh loads page 1 and sets pageNum to 2; the next load
   * request fetches page 2, appends it and sets pageNum to 3.
   */
  public final void loadBenefitsList() {
    HashMap hashMap = new HashMap();
    hashMap.put("pageNum", String.valueOf(this.pageNum));
    hashMap.put("pageSize", "10");
    String json = ApiUrls.toJsonNonEmpty(hashMap);
    RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
    addDisposable(RetrofitClient.getInstance().getApiService().getMemberBenefitsList(requestBody).compose(RxSchedulers.applySchedulers()).subscribeWith(new HttpResponseObserver<HttpResponse<MemberBenefitsBean>>() {
      @Override
      public void onRequestFailed() {
        MemberBenefitsFragment.refreshLayoutOf(MemberBenefitsFragment.this).setRefreshing(false);
      }

      @Override
      public void onApiError(HttpResponse<MemberBenefitsBean> httpResponse) {
        MemberBenefitsFragment.refreshLayoutOf(MemberBenefitsFragment.this).setRefreshing(false);
      }

      @Override
      public void onApiSuccess(HttpResponse<MemberBenefitsBean> httpResponse) {
        MemberBenefitsFragment.refreshLayoutOf(MemberBenefitsFragment.this).setRefreshing(false);
        MemberBenefitsBean body = httpResponse.getBody();
        if (MemberBenefitsFragment.pageNumOf(MemberBenefitsFragment.this) == 1) {
          MemberBenefitsFragment.adapterOf(MemberBenefitsFragment.this).setItems(body.getList());
        } else {
          MemberBenefitsFragment.adapterOf(MemberBenefitsFragment.this).addItems(body.getList());
        }
        MemberBenefitsFragment.setPageNum(MemberBenefitsFragment.this, MemberBenefitsFragment.pageNumOf(MemberBenefitsFragment.this) + 1);
      }
    }));
  }

  /**
   * Claims the coupon at the given adapter position. The loading indicator shown below is dismissed on
   * success, API error and request failure alike.
   */
  public final void receiveBenefit2(final int position, String benefitId) {
    Log.e("receiveBenefits", "" + benefitId);
    HashMap hashMap = new HashMap();
    hashMap.put("businessId", benefitId);
    String json = ApiUrls.toJsonNonEmpty(hashMap);
    showLoading();
    RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
    addDisposable(RetrofitClient.getInstance().getApiService().receiveBenefit(requestBody).compose(RxSchedulers.applySchedulers()).subscribeWith(new HttpResponseObserver<HttpResponse>() {
      @Override
      public void onRequestFailed() {
        MemberBenefitsFragment.this.dismissLoadingAsync();
      }

      @Override
      public void onApiError(HttpResponse httpResponse) {
        MemberBenefitsFragment.this.dismissLoadingAsync();
      }

      @Override
      public void onApiSuccess(HttpResponse httpResponse) {
        MemberBenefitsFragment.this.dismissLoadingAsync();
        if (httpResponse.isSuccess()) {
          Map map = (Map) httpResponse.getBody();
          // The claim result is read from a status entry in the body map; the cast expects that
          // number as a Double, and intValue drops any fraction. Status 1 means claimed, and 2 and
          // 3 each only show a toast. Any other value, or a missing status, does nothing.
          if (map != null && map.get("status") != null) {
            int intValue = ((Double) map.get("status")).intValue();
            if (intValue == 1) {
              FragmentActivity activity = MemberBenefitsFragment.this.getActivity();
              Objects.requireNonNull(activity);
              // The dialog is posted to the activity's UI thread; its action is empty, so it only
              // confirms the claim.
              activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                  new ActionDialog(MemberBenefitsFragment.this.getActivity(), new Runnable() {
                    @Override
                    public void run() {
                    }
                  }).show();
                }
              });
              // The row at the original position is flagged as received and the whole adapter is
              // redrawn. This relies on the list not having been reordered or replaced while the
              // request was running.
              MemberBenefitsAdapter baseModelAdapter = MemberBenefitsFragment.adapterOf(MemberBenefitsFragment.this);
              MemberBenefitsBean.ListBean listBean = baseModelAdapter.getItems().get(position);
              if (listBean != null) {
                listBean.setReceiveStatus(1);
                baseModelAdapter.getItems().set(position, listBean);
                MemberBenefitsFragment.adapterOf(MemberBenefitsFragment.this).notifyDataSetChanged();
              }
            } else if (intValue == 2) {
              Toast.makeText(MemberBenefitsFragment.this.getActivity(), "已领取", Toast.LENGTH_SHORT).show();
            } else if (intValue == 3) {
              Toast.makeText(MemberBenefitsFragment.this.getActivity(), "领取失败", Toast.LENGTH_SHORT).show();
            }
          }
        }
      }
    }));
  }

  @Override
  public void onRefresh() {
    // Resetting to 1 makes the next success replace the list instead of appending to it.
    this.pageNum = 1;
    loadBenefitsList();
  }

  /**
   * These static accessors read and write the fragment's fields on behalf of the anonymous
   * observers in loadBenefitsList and receiveBenefit2.
   */
  public static MemberBenefitsAdapter adapterOf(MemberBenefitsFragment fragment) {
    return fragment.adapter;
  }

  public static int pageNumOf(MemberBenefitsFragment fragment) {
    return fragment.pageNum;
  }

  public static SwipeRefreshLayout refreshLayoutOf(MemberBenefitsFragment fragment) {
    return fragment.refreshLayout;
  }

  public static void setPageNum(MemberBenefitsFragment fragment, int pageNum) {
    fragment.pageNum = pageNum;
  }
}
