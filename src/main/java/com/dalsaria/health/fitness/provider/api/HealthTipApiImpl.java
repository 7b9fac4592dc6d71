/*
 * Keeps a list of short text tips: syncHealthTips requests them from the server and stores them as
 * JSON in the global prefs under PREFS_HEALTH_TIP, and getHealthTip picks one at random from the
 * stored list or from a built-in list. The two methods share only that prefs key, so getHealthTip
 * works even before any sync has run.
 */
package com.dalsaria.health.fitness.provider.api;

import com.dalsaria.health.fitness.provider.rx.RequestHelper;
import com.dalsaria.health.fitness.provider.remote.api.HealthTipApi;
import com.dalsaria.health.fitness.provider.dal.net.http.request.RequestFactory;
import com.dalsaria.health.fitness.provider.dal.net.http.entity.HealthTip;
import com.dalsaria.health.fitness.provider.dal.net.http.response.HealthTipResponse;
import com.dalsaria.health.fitness.provider.dal.net.http.url.ApiPaths;
import com.dalsaria.health.fitness.provider.dal.net.gson.GsonHolder;
import com.dalsaria.health.fitness.provider.dal.prefs.SharedPrefs;
import com.dalsaria.health.fitness.provider.rxcompat.RxTransforms;

import d.a.y;

import java.util.Random;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * 说明：健康提示语实现
 */

public class HealthTipApiImpl extends RequestHelper implements HealthTipApi {
    @Inject
    @Named("PREFS_GLOBAL")
    SharedPrefs prefs;
    @Inject
    RequestFactory httpClient;

    public HealthTipApiImpl() {
        getStorage().inject(this);
    }

    @Override
    public y<Void> syncHealthTips() {
        return httpClient.createRequest(ApiPaths.buildDefaultUrl("/v13/tips"))
                .get()
                .observable(HealthTipResponse.class)
                .c(RxTransforms.ioScheduler())
                .a(succeedOrThrow())
                .o(HealthTipResponse::getHealthTip)
                .g((HealthTip tip) -> {
                    String[] healthTip = tip.getTips();
                    // Only a non-empty array overwrites the stored tips, so a null or empty server
                    // list keeps the earlier ones.
                    if (healthTip != null && healthTip.length > 0) {
                        String json = GsonHolder.getSecondaryGson().toJson(healthTip);
                        prefs.putString("PREFS_HEALTH_TIP", json).commit();
                    }
                }).i(tip -> y.d());
    }

    @Override
    public y<String> getHealthTip() {
        return y.wrap(runWithTimeout(this::pickRandomTip))
                .a(RxTransforms.backgroundScheduler());
    }

    private String pickRandomTip() {
        String tip = prefs.getString("PREFS_HEALTH_TIP", "");
        String[] tips = GsonHolder.getSecondaryGson().fromJson(tip, String[].class);
        // Covers a missing or empty stored list, and also keeps nextInt from receiving zero, which
        // Random rejects.
        if (tips == null || tips.length == 0) {
            tips = defaultTips();
        }
        // The index is uniform in [0, length), so with the 21 built-in tips it runs from 0 to 20.
        return tips[new Random().nextInt(tips.length)];
    }

    private String[] defaultTips() {
        return new String[]{"想拥有完美的身材，就勤于锻炼吧！", "放弃你有一万种理由，但坚持只有信念。", "站着不动你永远是观众。", "活水贵在流动，生命贵在运动。",
                "即使此刻，对手也在不停地锻炼。", "动起来还是继续做你的胖子。", "如果你坚持了自己的梦想，全世界都会为你让路！",
                "世上只有一种失败，那就是半途而废！", "要想人前显贵，必须人后受罪。", "脸蛋是天生的，身材可不是。",
                "健身没有什么捷径可走。", "我努力过了，不管成功与否我不后悔。", "淡泊名利，动静相济，劳逸适度。",
                "每个优秀的人都有端默默的时光。", "磨练肌胳，防病御症。", "就算再困难，也请咬牙坚持。", "成功其实很简单，就看你有没有决心！",
                "年龄阻止不了你对目标的追求！", "走健身这条路注定很艰苦，但回报你的将是一辈子的！", "世上只有一种失败，那就是半途而废！",
                "健康是成功的命脉，是成功的本钱。"};
    }
}
