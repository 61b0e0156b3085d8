/*
 * Shows one achievement: its name, description, icon and a list of rules marked done or not.
 * newInstance stores the achievement id in the arguments, and onCreateView reads it on first
 * creation and calls loadDetail. loadDetail posts the id as a form and, on success, parses the
 * reply and hands it to showDetail to fill the views. The root view is built once and kept, so
 * later onCreateView calls return the same view without loading again.
 */
package com.telvario.magic.ui.userInfo;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ApiUrls;

import com.bumptech.glide.Glide;
import com.telvario.common.base.BaseFragment;
import com.telvario.common.base.BaseHolder;
import com.telvario.common.base.BaseModelAdapter;
import com.telvario.common.utils.GsonUtils;
import com.telvario.magic.R;
import com.telvario.magic.bean.VIPUserAchievementDetailBean;
import com.telvario.magic.tools.HttpUtil;

import java.util.HashMap;

public class UserAchievementDetailFragment extends BaseFragment {

  public View rootView;
  
  public String featsId;

  public TextView nameView;
  public TextView depictView;
  public ImageView iconView;

  public RecyclerView rulesList;

  public static UserAchievementDetailFragment newInstance(String id) {
    UserAchievementDetailFragment fragment = new UserAchievementDetailFragment();
    Bundle bundle = new Bundle();
    bundle.putString("id", id);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater,
                           @Nullable ViewGroup container,
                           @Nullable Bundle savedInstanceState) {

    // Only the first call inflates, looks up the views and starts the load; on later calls
    // rootView is already set and is returned as is.
    if (rootView == null) {
      rootView = inflater.inflate(R.layout.fragment_user_achievement_detail, container, false);

      iconView = rootView.findViewById(R.id.iv_image);
      nameView = rootView.findViewById(R.id.tv_tag);
      depictView = rootView.findViewById(R.id.tv_2);

      rulesList = rootView.findViewById(R.id.recycler);
      rulesList.setFocusable(false);

      Bundle bundle = getArguments();
      if (bundle != null) {
        featsId = bundle.getString("id");
      }

      loadDetail();
    } 

    return rootView;
  }

  public final void loadDetail() {
    // With no id, or an empty one, no request is sent and the views stay as inflated.
    if (TextUtils.isEmpty(featsId)) return;
    HashMap<String, String> map = new HashMap<>();
    map.put("featsId", featsId);
    HttpUtil.postFormAsync(getActivity(), ApiUrls.featsDetailUrl(), map, new HttpUtil.TextCallback() {
      @Override
      public void onSuccess(String text) {
        Log.i("UserAchievementAdapter", text.toString());
        VIPUserAchievementDetailBean vipUserAchievementDetailBean = GsonUtils.fromJson2(text, VIPUserAchievementDetailBean.class);
        showDetail(vipUserAchievementDetailBean);
      }

      // A failed request is ignored, leaving the views unfilled.
      @Override
      public void onFailure(String error) {

      }
    });
  }
  
  /**set and show detail */
  public final void showDetail(VIPUserAchievementDetailBean bean) {
    // The reply can arrive after the fragment has left its activity; in that case nothing is
    // touched.
    if (getActivity() == null) return;
    nameView.setText(bean.getFeatsName());
    depictView.setText(bean.getFeatsDepict());
    Glide.with(getActivity()).load(bean.getFeatsIcon()).into(iconView);
    
    rulesList.setLayoutManager(new LinearLayoutManager(getActivity()));
    // A fresh adapter is built for the rules on every call, binding each rule's text and icon.
    BaseModelAdapter<VIPUserAchievementDetailBean.MesFeatsRuleRspDTOListBean> adapter = new BaseModelAdapter<VIPUserAchievementDetailBean.MesFeatsRuleRspDTOListBean>(bean.getMesFeatsRuleRspDTOList(), R.layout.item_user_achievement_detail) {
      @Override
      public void bindItem(@NonNull BaseHolder holder, final int position) {
        ImageView imageView = holder.findView(R.id.iv_image);
        TextView textView = holder.findView(R.id.tv_tag);

        VIPUserAchievementDetailBean.MesFeatsRuleRspDTOListBean rule = items.get(position);
        textView.setText(rule.getRuleDepict());
        
        // A rule status of 1 shows the done icon; any other value shows the empty circle.
        if (rule.getRuleStatus() == 1) {
          imageView.setImageResource(R.drawable.icon_achieve_rule_done);
        } else {
          imageView.setImageResource(R.drawable.icon_circle_def);
        }
      }
    };

    rulesList.setAdapter(adapter);
  }

  @Override
  public void loadData() {

  }
}
