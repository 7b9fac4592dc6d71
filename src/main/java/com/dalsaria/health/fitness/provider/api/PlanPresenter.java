/*
 * Fetches plan lists, plan questions and plan creation results from the server. It also records
 * each course of a fetched page as a PlanInfoEntry with a cache path. The constructor injects its
 * fields and then sets the static cacheDir from planStore, so all instances share one cacheDir and
 * the last one constructed sets it. cachePlanCourse reads that value inside the response lambdas
 * of getPlanListFiltered and getPlanListPage, so a presenter must exist before any path is built.
 */
package com.dalsaria.health.fitness.provider.api;

import com.dalsaria.health.fitness.provider.rx.RequestHelper;
import com.dalsaria.health.fitness.provider.remote.api.PlanListApi;
import com.dalsaria.health.fitness.provider.dal.db.dao.contract.FitDownloadEntryDao;
import com.dalsaria.health.fitness.provider.dal.db.dao.contract.PlanInfoEntryDao;
import com.dalsaria.health.fitness.provider.dal.db.model.PlanInfoEntry;
import com.dalsaria.health.fitness.provider.dal.net.http.entity.CourseBeanInfo;
import com.dalsaria.health.fitness.provider.dal.net.http.entity.MakePlanQuestion;
import com.dalsaria.health.fitness.provider.dal.net.http.entity.PlanListInfo;
import com.dalsaria.health.fitness.provider.dal.net.http.entity.PlanMakeResult;
import com.dalsaria.health.fitness.provider.dal.net.http.request.RequestFactory;
import com.dalsaria.health.fitness.provider.dal.net.http.response.PlanListResponse;
import com.dalsaria.health.fitness.provider.dal.net.http.response.PlanListResponse.DataBean.InfoBean;
import com.dalsaria.health.fitness.provider.dal.net.http.response.PlanMakeResponse;
import com.dalsaria.health.fitness.provider.dal.net.http.response.PlanQuestionResponse;
import com.dalsaria.health.fitness.provider.dal.net.http.url.ApiPaths;
import com.dalsaria.health.fitness.provider.dal.storage.CacheDir;
import com.dalsaria.health.fitness.provider.dal.storage.FileStorage;
import com.dalsaria.health.fitness.provider.rxcompat.RxTransforms;
import com.dalsaria.xlog.Logger;

import d.a.y;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class PlanPresenter extends RequestHelper implements PlanListApi {
	@Inject RequestFactory httpApi;
	@Inject FileStorage planStore;
	@Inject FitDownloadEntryDao planDao;
	@Inject PlanInfoEntryDao planEntryDao;
	private static String cacheDir;
	/**
	 * Tag passed to Logger when a cache row fails to save.
	 */
	private final static String TAG="be";
	public PlanPresenter(){
		getStorage().inject(this);
		// inject(this) must come first, because this line reads planStore, which is null until
		// injection sets it.
		cacheDir = planStore.getDirectory(CacheDir.APP_CACHE_DOWNLOAD_PLAN).getPath();
	}
	/**
	 * Sends the theme id with ctype 0, and builds PlanListInfo from the info block without an aim
	 * value and without caching courses.
	 */
	@Override
	public y<PlanListInfo> getPlanList(String pid) {
		return httpApi.createRequest(ApiPaths.buildDefaultUrl("/v2/themeinfo"))
    			.b("id",pid)
    			.b("ctype", "0")
	    		.d()
	    		.a(PlanListResponse.class)
	    		.c(RxTransforms.ioScheduler())
	    		.a(succeedOrThrow())
	    		.o(response -> {
					InfoBean planInfo = response.getData().getInfo();
					PlanListInfo plan =  new PlanListInfo(planInfo.getItems(),	planInfo.getId(), planInfo.getTitle(), planInfo.getDescription(), planInfo.getBgpic(),planInfo.getTspic(), planInfo.getPlannum());
					return plan;
				});
	}
	
	/**
	 * Writes one row per course, with the path built as cacheDir plus File.separator plus the
	 * course id, e.g. id 42 gives cacheDir/42. A failed write is logged under TAG and does not
	 * fail the request.
	 */
	private void cachePlanCourse(CourseBeanInfo p) {
		PlanInfoEntry e = new PlanInfoEntry();
		e.setId(p.getId());
		e.setTitle(p.getTitle());
		e.setCahcePath(cacheDir + File.separator + e.getId());
		try {
			planEntryDao.insertOrUpdate(e);
		} catch (Exception e2) {
    		Logger.logThrowable(TAG,e2);
		}
	}
	/**
	 * Requests the given page, 20 items at a time, for aim, sending sex 1 when isMale and 2
	 * otherwise. Each returned course is cached through cachePlanCourse before the PlanListInfo is
	 * emitted. A null item list skips caching.
	 */
	@Override
	public y<PlanListInfo> getPlanListFiltered(String aim, int page, boolean isMale) {
		return httpApi.createRequest(ApiPaths.buildDefaultUrl("/v2/themeinfo"))
    			.b("ctype", "0")
    			.b("aim",aim)
    			.b("limit",20)
    			.b("page", page)
    			.b("sex", isMale ? "1" : "2")
    			.c()
	    		.a(PlanListResponse.class)
	    		.c(RxTransforms.ioScheduler())
	    		.a(succeedOrThrow())
	    		.o(response -> {
					InfoBean planInfo = response.getData().getInfo();
					List<CourseBeanInfo> courses = planInfo.getItems();
					PlanListInfo plan =  new PlanListInfo(response.getData().getAim(),courses,	planInfo.getId(), planInfo.getTitle(), planInfo.getDescription(), planInfo.getBgpic(),planInfo.getTspic(), planInfo.getPlannum());
					if(courses!=null){
						for(int i=0;i<courses.size();i++){
							cachePlanCourse(courses.get(i));
						}
					}
					return plan;
				});
	}

	/**
	 * Same request, result and caching as getPlanListFiltered, but without the sex parameter.
	 */
	@Override
	public y<PlanListInfo> getPlanListPage(String aim, int page) {
		return httpApi.createRequest(ApiPaths.buildDefaultUrl("/v2/themeinfo"))
    			.b("ctype", "0")
    			.b("aim",aim)
    			.b("limit",20)
    			.b("page", page)
    			.c()
	    		.a(PlanListResponse.class)
	    		.c(RxTransforms.ioScheduler())
	    		.a(succeedOrThrow())
	    		.o(response -> {
					InfoBean planInfo = response.getData().getInfo();
					List<CourseBeanInfo> courses = planInfo.getItems();
					PlanListInfo plan =  new PlanListInfo(response.getData().getAim(),courses,	planInfo.getId(), planInfo.getTitle(), planInfo.getDescription(), planInfo.getBgpic(),planInfo.getTspic(), planInfo.getPlannum());
					if(courses!=null){
						for(int i=0;i<courses.size();i++){
							cachePlanCourse(courses.get(i));
						}
					}
					return plan;
				});
	}

	/**
	 * Emits the MakePlanQuestion carried by the /v13/makelist reply.
	 */
	@Override
	public y<MakePlanQuestion> getPlanQuestions() {
		return httpApi.createRequest(ApiPaths.buildDefaultUrl("/v13/makelist")).c()
				.a(PlanQuestionResponse.class).c(RxTransforms.ioScheduler())
				.a(succeedOrThrow()).o(PlanQuestionResponse::getMakePlanQuestion);
	}
	/**
	 * Adds every answer entry as a request parameter named by its key, and logs each pair under
	 * the dev tag. An empty map sends the request with no answer parameters. The emitted value is
	 * the id of the PlanMakeResult in the reply.
	 */
	@Override
	public y<String> submitPlanAnswers(HashMap<String, String> answers) {
		com.wangjiegulu.dal.request.a.d.a_2 request=httpApi.createRequest(ApiPaths.buildDefaultUrl("/v13/make"));
		Iterator<Map.Entry<String, String>> entries = answers.entrySet().iterator();
		while (entries.hasNext()) {
			Map.Entry<String, String> entry = entries.next();
			request.b(entry.getKey(), entry.getValue());
			  Logger.logMessage("dev", "key:"+entry.getKey()+",value:"+entry.getValue());
		}
    	return request.d()
	    		.a(PlanMakeResponse.class)
	    		.c(RxTransforms.ioScheduler())
	    		.o(y.d())
	    		.p(y.d())
	    		.a(succeedOrThrow())
	    		.o(PlanMakeResponse::getPlanMakeResult)
	    		.o(PlanMakeResult::getId);
	}

}
