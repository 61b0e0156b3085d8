/*
 * Copies five string extras from the launching Intent of a SearchActivity into its fields: text,
 * cityId, firstId, secondId and thirdId go into searchText, cityId and the three category ids.
 */
package com.telvario.magic.art.ui.home;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SearchActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        SearchActivity substitute = (SearchActivity)target;
        substitute.searchText = substitute.getIntent().getStringExtra("text");
        // getStringExtra returns null when this extra is missing, so in that case this replaces
        // cityId's field default with null.
        substitute.cityId = substitute.getIntent().getStringExtra("cityId");
        substitute.firstCategoryId = substitute.getIntent().getStringExtra("firstId");
        substitute.secondCategoryId = substitute.getIntent().getStringExtra("secondId");
        substitute.thirdCategoryId = substitute.getIntent().getStringExtra("thirdId");
    }
}
