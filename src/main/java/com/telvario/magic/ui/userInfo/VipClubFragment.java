/*
 * Shows one membership privilege group: a title, a description and a three-column grid of
 * privilege items. newInstance puts the group into the arguments as a Serializable. onCreateView
 * inflates a new view on every call and then runs bindData to fill it. Tapping an item opens its
 * web page through MemberBenefitsWebActivity.
 */
package com.telvario.magic.ui.userInfo;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvario.common.base.BaseLazyFragment;
import com.telvario.magic.R;
import com.telvario.magic.bean.MemberItemBenefitsBean;
import com.telvario.magic.ui.adapters.VipClubItemAdapter;

public class VipClubFragment extends BaseLazyFragment {

  public View rootView;

  public TextView titleView;
  public TextView descView;
  public RecyclerView benefitsList;

  public VipClubItemAdapter itemAdapter;
  public MemberItemBenefitsBean benefitsBean;

  public static VipClubFragment newInstance(MemberItemBenefitsBean data) {
    VipClubFragment fragment = new VipClubFragment();
    
    Bundle bundle = new Bundle();
    bundle.putSerializable("bean", data);
    fragment.setArguments(bundle);
    
    return fragment;
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater,
                           @Nullable ViewGroup container,
                           @Nullable Bundle savedInstanceState) {
    
    // The layout is inflated without a parent, and a new view is built on each call rather than
    // cached.
    rootView = inflater.inflate(R.layout.fragment_vip_club, null);

    bindData();

    return rootView;
  }
  
  public final void bindData() {
    // Relies on the arguments set by newInstance; the bean is read back from them on each bind.
    benefitsBean = (MemberItemBenefitsBean) getArguments().getSerializable("bean");

    titleView = rootView.findViewById(R.id.tv_title);
    descView = rootView.findViewById(R.id.tv_desc);
    benefitsList = rootView.findViewById(R.id.recycler);

    descView.setText(benefitsBean.getPrivilegeDesc());

    benefitsList.setLayoutManager(new GridLayoutManager(getActivity(), 3));
    itemAdapter = new VipClubItemAdapter(getActivity());
    benefitsList.setAdapter(itemAdapter);
    itemAdapter.setItems(benefitsBean.getPrivilegeList());

    titleView.setText(benefitsBean.getPrivilegeName());
    
    itemAdapter.setOnItemClickListener(item -> openPrivilege(item));
  }

  private void openPrivilege(MemberItemBenefitsBean.PrivilegeListBean privilegeListBean) { 
    // Items whose URL is null or empty ignore the tap; the others open the web screen titled with
    // the privilege name.
    if (!TextUtils.isEmpty(privilegeListBean.getPrivilegeUrl())) {
      MemberBenefitsWebActivity.start(getActivity(),
          privilegeListBean.getPrivilegeName(),
          privilegeListBean.getPrivilegeUrl());
    }
  }
}
