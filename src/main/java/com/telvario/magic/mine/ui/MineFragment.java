/*
 * A BaseViewFragment whose hooks all do nothing: layout id 0, no data setup, no refresh work.
 */
package com.telvario.magic.mine.ui;

import android.os.Bundle;

import com.telvario.common.base.BaseViewFragment;

public class MineFragment extends BaseViewFragment {

    @Override
    public int getLayoutId() {
        return  0;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void finishRefresh() {

    }
}
