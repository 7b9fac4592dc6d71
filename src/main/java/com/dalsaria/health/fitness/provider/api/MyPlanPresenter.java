/*
 * Fetches the user's plans and plan details from /v13 endpoints, and turns a plan's day entries
 * into a flat list of ScheduleItem rows. Every network method follows one pattern: it builds the
 * request with httpApi, parses the reply into a response class, runs on
 * RxTransforms.ioScheduler(), passes succeedOrThrow() and keeps one part of the reply. toPlanItems
 * runs locally, reads no injected field and can be called without network access.
 */
package com.dalsaria.health.fitness.provider.api;

import com.dalsaria.health.fitness.provider.archive.DateUtils;
import com.dalsaria.health.fitness.provider.rx.RequestHelper;
import com.dalsaria.health.fitness.provider.remote.api.PlanApi;
import com.dalsaria.health.fitness.provider.course.ScheduleItem;
import com.dalsaria.health.fitness.provider.dal.net.http.entity.CourseBeanInfo;
import com.dalsaria.health.fitness.provider.dal.net.http.entity.MyCousreListInfo;
import com.dalsaria.health.fitness.provider.dal.net.http.entity.PlanInfo.ItemsBean;
import com.dalsaria.health.fitness.provider.dal.net.http.request.RequestFactory;
import com.dalsaria.health.fitness.provider.dal.net.http.response.BaseHttpResponse;
import com.dalsaria.health.fitness.provider.dal.net.http.response.MyCourseResponse;
import com.dalsaria.health.fitness.provider.dal.net.http.response.PlanResponse;
import com.dalsaria.health.fitness.provider.dal.net.http.response.PlanResponse.DataBean;
import com.dalsaria.health.fitness.provider.dal.net.http.url.ApiPaths;
import com.dalsaria.health.fitness.provider.dal.storage.FileStorage;
import com.dalsaria.health.fitness.provider.rxcompat.RxTransforms;

import d.a.y;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class MyPlanPresenter extends RequestHelper implements PlanApi {
	@Inject RequestFactory httpApi;
	@Inject FileStorage planStore;
	public MyPlanPresenter(){
		getStorage().inject(this);
	}
	/**
	 * Builds a MyCousreListInfo from the reply's plan list and its num count.
	 */
	@Override
	public y<MyCousreListInfo> getMyCourseList() {
		return httpApi.createRequest(ApiPaths.buildDefaultUrl("/v13/myplan"))
	    		.d()
	    		.a(MyCourseResponse.class)
	    		.c(RxTransforms.ioScheduler())
	    		.a(succeedOrThrow())
	    		.o(response -> {
					MyCousreListInfo plans =  new MyCousreListInfo(response.getData().getPlan(),response.getData().getNum());
					return plans;
				});
	}
	@Override
	public y<DataBean> getPlanData(String pid) {
		return httpApi.createRequest(ApiPaths.buildDefaultUrl("/v13/projectinfo"))
    			.b("id",pid)
	    		.d()
	    		.a(PlanResponse.class)
	    		.c(RxTransforms.ioScheduler())
	    		.a(succeedOrThrow())
	    		.o(PlanResponse::getData);
	}
	/**
	 * Expects plans ordered by date with at least one entry, because the first and last entries
	 * give the range. An empty list throws at plans.get(-1). Entries are keyed by their
	 * getMonthDayFormat() string, so when two entries share a string only the later one is kept.
	 */
	@Override
	public List<ScheduleItem> toPlanItems(List<ItemsBean> plans) {
		Map<String, ItemsBean> items = new android.support.v4.l.a_2<>();
		for (ItemsBean plan : plans) {
			Date date = new Date(plan.getDateTime(0L));
			items.put(DateUtils.getMonthDayFormat().format(date), plan);
		}
		Long endDate=plans.get(plans.size()-1).getDateTime(0L);
		Long startDate=plans.get(0).getDateTime(0L);
		// Days in the range with no matching entry produce no rows.
		List<Date> list= DateUtils.getDatesBetween(startDate, endDate,true);
		List<ScheduleItem> ret = new ArrayList<>();

		short type;
		// selected is true when the day's formatted string differs from today's, and it is
		// recomputed for every course. Today is matched by comparing formatted strings, not full
		// timestamps.
		boolean selected = false;

		for (Iterator<Date> iter = list.iterator(); iter.hasNext(); ) {
			Date element = (Date) iter.next();
			ItemsBean find = items.get(DateUtils.getMonthDayFormat().format(element));//计划对应的日期时间
			if(find!=null) {
				List<CourseBeanInfo> courses=find.getPlan();//计划包含的每天课程
				// A day with no courses gives one row of type -1 with no course, marked selected
				// if it is today.
				if(courses==null || courses.isEmpty()) {
					ScheduleItem it = new ScheduleItem(element, (short) -1, null);
					if (DateUtils.getMonthDayFormat().format(element).equals(DateUtils.getMonthDayFormat().format(new Date().getTime()))) {
			    		it.setSelected(true);
					}
		    		ret.add(it);
				}else {
					for(int i=0;i<courses.size();i++) {
						// Example: today with two courses yields types 1 then 2, and only the
						// type-1 row is set selected. Another day with three courses yields types
						// 4, 3, 3.
						selected = !DateUtils.getMonthDayFormat().format(element).equals(DateUtils.getMonthDayFormat().format(new Date().getTime()));
			    		if (selected) {
			        		if(i==0) {
			        			type = 4;
			        		}else {
			        			type = 3;
			        		}
			        	} else {
			        		if(i==0) {
			        			type = 1;
			        		}else {
			        			type = 2;
			        		}
			        	}
			    		ScheduleItem it = new ScheduleItem(element, type, courses.get(i));
			    		// only the first course of today is marked as selected
			    		if (!selected && i==0 && DateUtils.getMonthDayFormat().format(element).equals(DateUtils.getMonthDayFormat().format(new Date().getTime()))) {
			        		it.setSelected(true);
			    		}
			    		ret.add(it);
					}
				}
			}
		}
		return ret;
	}
	/**
	 * Sends the plan id to /v13/projectdel and emits only the response's getCode(), not a data
	 * body.
	 */
	@Override
	public y<Integer> getPlanProgress(String pid) {
		return httpApi.createRequest(ApiPaths.buildDefaultUrl("/v13/projectdel"))
    			.b("id",pid)
	    		.d()
	    		.a(BaseHttpResponse.class)
	    		.c(RxTransforms.ioScheduler())
	    		.a(succeedOrThrow())
	    		.o(BaseHttpResponse::getCode);
	}
	/**
	 * Same shape as getPlanProgress but against /v13/projectrestart, again emitting only
	 * getCode().
	 */
	@Override
	public y<Integer> getPlanStatus(String pid) {
		return httpApi.createRequest(ApiPaths.buildDefaultUrl("/v13/projectrestart"))
    			.b("id",pid)
	    		.d()
	    		.a(BaseHttpResponse.class)
	    		.c(RxTransforms.ioScheduler())
	    		.a(succeedOrThrow())
	    		.o(BaseHttpResponse::getCode);
	}
	/**
	 * Unlike the other calls, emits the whole BaseHttpResponse once it passes succeedOrThrow().
	 */
	@Override
	public y<BaseHttpResponse> submitPlan(String pid) {
		return httpApi.createRequest(ApiPaths.buildDefaultUrl("/v13/projectadd"))
    			.b("id",pid)
	    		.d()
	    		.a(BaseHttpResponse.class)
	    		.c(RxTransforms.ioScheduler())
	    		.a(succeedOrThrow());
	}

}
