package com.dalsaria.health.fitness.application.router;

import com.dalsaria.health.fitness.ui.detail.theme.ThemeDetailActivity;
import com.dalsaria.health.fitness.ui.recommend.RecommendActivity;

import java.util.HashMap;

public class FitnessRouteTable extends com.wangjie.rapidrouter.b.b_2 {
    @Override
    public HashMap<String, com.wangjie.rapidrouter.b.e.b_2> a(HashMap<String, com.wangjie.rapidrouter.b.e.b_2> routes) {

        // Capacity 1 with load factor 1 gives a threshold of 1, so the single put leaves size 1,
        // not above 1, and no resize happens.
        HashMap<String, Class> themeDetailParams = new HashMap<String, Class>(1, 1f);
        themeDetailParams.put("themeId", String.class);
        routes.put(FitnessUriUtils.RouteConstants.THEME_DETAIL_URL, new com.wangjie.rapidrouter.b.e.b_2(
                ThemeDetailActivity.class,
                themeDetailParams
        ));
        HashMap<String, Class> recommendList = new HashMap<String, Class>(1, 1f);
        recommendList.put("recommendId", String.class);
        routes.put(FitnessUriUtils.RouteConstants.RECOMMEND_URL, new com.wangjie.rapidrouter.b.e.b_2(
                RecommendActivity.class,
                recommendList
        ));
        // The same map is returned after being changed in place.
        return routes;
    }

    @Override
    public HashMap<String, com.wangjie.rapidrouter.b.e.b_2> b(HashMap<String, com.wangjie.rapidrouter.b.e.b_2> routes) {
        return routes;
    }
}
