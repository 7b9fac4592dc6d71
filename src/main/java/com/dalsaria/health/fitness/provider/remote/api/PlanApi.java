/*
 * Declares plan calls keyed by plan, theme or fit ids, each returning through y, plus one plain
 * list converter.
 */
package com.dalsaria.health.fitness.provider.remote.api;

import com.dalsaria.health.fitness.provider.course.ScheduleItem;
import com.dalsaria.health.fitness.provider.dal.net.http.entity.MyCousreListInfo;
import com.dalsaria.health.fitness.provider.dal.net.http.entity.PlanInfo;
import com.dalsaria.health.fitness.provider.dal.net.http.response.BaseHttpResponse;
import com.dalsaria.health.fitness.provider.dal.net.http.response.PlanResponse;

import d.a.y;

import java.util.List;

public interface PlanApi {
    y<Integer> getPlanStatus(String fit_id);

    y<PlanResponse.DataBean> getPlanData(String themeId);

    y<Integer> getPlanProgress(String planId);

    y<BaseHttpResponse> submitPlan(String planId);


    y<MyCousreListInfo> getMyCourseList();

    /**
     * Returns its List directly, turning PlanInfo item beans into ScheduleItem entries without any
     * y wrapper.
     */
    List<ScheduleItem> toPlanItems(List<PlanInfo.ItemsBean> itemsBean);
}
