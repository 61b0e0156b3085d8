/*
 * Inflates its fixed layout through the base class and leaves initData empty, so it loads no data.
 */
package com.telvario.magic.ui.search;

import android.os.Bundle;

import com.telvario.magic.R;

public class SearchNoTypeFragment extends SearchItemFragment {
    @Override
    public int getLayoutId() {
        return R.layout.fragment_search_no_type;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }
}
