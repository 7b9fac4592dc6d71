/*
 * Maps a home card's tptype and id to a screen. Plan lists, themes and plans are started with an
 * explicit Intent that carries the id as an extra. Recommends go through RouteActivity, with the
 * id as a query parameter on RECOMMEND_URL. route is static and keeps no state, and the private
 * constructor stops instances.
 */
package com.dalsaria.health.fitness.ui.newmain;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.dalsaria.health.fitness.application.router.FitnessUriUtils;
import com.dalsaria.health.fitness.ui.detail.theme.ThemeDetailActivity;
import com.dalsaria.health.fitness.ui.myplan.MyPlanDetailDialog;
import com.dalsaria.health.fitness.ui.newmain.dialog.PlanListActivity;
import com.dalsaria.health.fitness.ui.route.RouteActivity;
import com.dalsaria.xlog.Logger;

/**
 * Opens the screen a home card points to. The card's tptype says what its id names: a plan list
 * (tab id), a recommend list (recommend id), a theme (theme id, plantype is the theme type) or a
 * plan (plan id).
 */
public final class NewMainRouter {

    private static final String TAG = "NewMainRouter";

    /**
     * 分类课程列表
     */
    public static final String TYPE_PLAN_LIST = "1";
    /**
     * 推荐列表
     */
    public static final String TYPE_RECOMMEND = "2";
    /**
     * 课程详情
     */
    public static final String TYPE_THEME_DETAIL = "3";
    /**
     * 计划详情
     */
    public static final String TYPE_PLAN_DETAIL = "4";

    private NewMainRouter() {
    }

    /**
     * Does nothing for an empty id or an unknown tptype. A context that is not an Activity starts
     * the screen in a new task.
     */
    public static void route(Context context, String tptype, String id, String plantype) {
        // A null context or an empty id ends here with a log line, before tptype is looked at.
        if (context == null || TextUtils.isEmpty(id)) {
            Logger.info(TAG, "route without id, tptype = " + tptype);
            return;
        }
        Intent intent;
        // A null tptype becomes "", which matches no case and falls to default, so switching on
        // null never throws.
        switch (tptype == null ? "" : tptype) {
            case TYPE_PLAN_LIST:
                intent = new Intent(context, PlanListActivity.class);
                intent.putExtra("tabId", id);
                break;
            case TYPE_RECOMMEND:
                // RecommendActivity is reached through its ft:// route.
                RouteActivity.startWithUri(context, Uri.parse(FitnessUriUtils.RouteConstants.RECOMMEND_URL)
                        .buildUpon()
                        .appendQueryParameter("recommendId", id)
                        .build());
                // Returns instead of breaking, because RouteActivity starts the screen itself and
                // there is no intent left to flag or start below.
                return;
            case TYPE_THEME_DETAIL:
                intent = new Intent(context, ThemeDetailActivity.class);
                intent.putExtra("themeId", id);
                // plantype is passed as given, null included.
                intent.putExtra("themeType", plantype);
                break;
            case TYPE_PLAN_DETAIL:
                intent = new Intent(context, MyPlanDetailDialog.class);
                intent.putExtra("planId", id);
                intent.putExtra("isAutoAdd", false);
                break;
            default:
                Logger.info(TAG, "unknown tptype: " + tptype);
                return;
        }
        // Android requires FLAG_ACTIVITY_NEW_TASK when startActivity is called from a context that
        // is not an Activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
