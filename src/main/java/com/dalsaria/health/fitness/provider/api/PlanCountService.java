/*
 * Sends a course record to the /v13/plancount endpoint as a POST form and then posts a
 * BooleanFlagHolder to the EventBus singleton. The httpService field is only set by injection, so
 * it must be filled before runWithTimeout runs.
 */
package com.dalsaria.health.fitness.provider.api;

import com.dalsaria.health.fitness.provider.dal.net.http.request.RequestFactory;
import com.dalsaria.health.fitness.provider.dal.net.http.response.BaseHttpResponse;
import com.dalsaria.health.fitness.provider.dal.net.http.url.ApiPaths;
import com.dalsaria.health.fitness.provider.holder.BooleanFlagHolder;
import com.dalsaria.health.fitness.provider.rx.RequestHelper;
import com.dalsaria.health.fitness.provider.remote.api.ShareApi;
import com.dalsaria.health.fitness.provider.course.CourseRecord;
import com.dalsaria.health.fitness.provider.support.bus.EventBus;
import com.dalsaria.health.fitness.provider.rxcompat.RxTransforms;

import d.a.y;

import javax.inject.Inject;

public class PlanCountService extends RequestHelper implements ShareApi {

    @Inject
    RequestFactory httpService;

    public PlanCountService() {
        // getStorage() comes from RequestHelper; if this call does not fill httpService,
        // runWithTimeout dereferences null when it builds the request.
        getStorage().inject(this);
    }

    @Override
    public y<Void> runWithTimeout(CourseRecord courseRecord) {
        // Each form field takes exactly one getter of the record in this fixed pairing (id from
        // getTitle, isfinish from getProgress, and so on to proid from getRemark), so renaming a
        // server field means editing only its key here. The response passes succeedOrThrow()
        // before the EventBus step, and the last step replaces it with y.d(), so no response field
        // reaches the caller.
        return httpService.createRequest(ApiPaths.buildDefaultUrl("/v13/plancount")).post()
                .addParameter("id", courseRecord.getTitle())
                .addParameter("isfinish", courseRecord.getProgress())
                .addParameter("diff", courseRecord.getTotal())
                .addParameter("duration", courseRecord.getStartTime())
                .addParameter("power", courseRecord.getEndTime())
                .addParameter("actnum", courseRecord.getFinished())
                .addParameter("player", courseRecord.getScore())
                .addParameter("cid", courseRecord.getCalories())
                .addParameter("week", courseRecord.getSteps())
                .addParameter("day", courseRecord.getHeartRate())
                .addParameter("proid", courseRecord.getRemark())
                .execute(BaseHttpResponse.class)
                .c(RxTransforms.ioScheduler())
                .a(succeedOrThrow())
                .d(() -> EventBus.getInstance().post(new BooleanFlagHolder()))
                .i(baseHttpResponse -> y.d())
                ;
    }
}
