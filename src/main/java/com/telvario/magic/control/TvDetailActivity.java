package com.telvario.magic.control;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * The programme detail page: the Weex page that the "url" extra names (view/home/mgTVPlaying.js),
 * handed the programme's extras (id, bid, itemId, year, markSort, sort, bean, or a page's vData).
 */
public class TvDetailActivity extends WXPageActivity {

    @Override
    protected Object pageData() {
        Map<String, Object> data = new HashMap<>();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                data.put(key, extras.get(key));
            }
        }
        return data;
    }
}
