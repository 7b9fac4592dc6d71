/*
 * Declares plan list queries by filter string, optionally with a page number or with a level and a
 * script flag. It also declares a MakePlanQuestion read and a call taking answers as a HashMap of
 * strings.
 */
package com.dalsaria.health.fitness.provider.remote.api;

import com.dalsaria.health.fitness.provider.dal.net.http.entity.MakePlanQuestion;
import com.dalsaria.health.fitness.provider.dal.net.http.entity.PlanListInfo;

import d.a.y;

import java.util.HashMap;

public interface PlanListApi {

    y<PlanListInfo> getPlanList(String filterString);

    y<PlanListInfo> getPlanListPage(String filterString, int page);

    y<MakePlanQuestion> getPlanQuestions();

    y<String> submitPlanAnswers(HashMap<String, String> answers);

    y<PlanListInfo> getPlanListFiltered(String filterString, int level, boolean hasScript);
}
