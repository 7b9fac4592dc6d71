/*
 * Wraps the member-message server calls and the local alert record. Each request is built through
 * the injected RequestFactory, parsed into a response class, run on RxTransforms.ioScheduler() and
 * reduced to one value by a lambda. getMemberMessage and saveAlert both write AlertInfo rows
 * through alertDao. The constructor's getStorage().inject(this) must have set httpApi and alertDao
 * before any method runs, since every method reads one of them.
 */
package com.dalsaria.health.fitness.provider.api;

import com.dalsaria.health.fitness.provider.rx.RequestHelper;
import com.dalsaria.health.fitness.provider.remote.api.MemberMessageApi;
import com.dalsaria.health.fitness.provider.dal.db.dao.contract.AlertInfoDao;
import com.dalsaria.health.fitness.provider.dal.db.model.AlertInfo;
import com.dalsaria.health.fitness.provider.dal.net.http.entity.MemberMessageInfo;
import com.dalsaria.health.fitness.provider.dal.net.http.request.RequestFactory;
import com.dalsaria.health.fitness.provider.dal.net.http.response.LogoutBackgroundResponse;
import com.dalsaria.health.fitness.provider.dal.net.http.response.MessageResponse;
import com.dalsaria.health.fitness.provider.dal.net.http.url.ApiPaths;
import com.dalsaria.health.fitness.provider.rxcompat.RxTransforms;
import com.dalsaria.health.fitness.provider.rxcompat.SafeSingleObserver;

import d.a.aa;
import d.a.c.c_2;
import d.a.y;

import javax.inject.Inject;

public class MessagePresenter extends RequestHelper implements MemberMessageApi{
	@Inject RequestFactory httpApi;
	@Inject AlertInfoDao alertDao;
	public MessagePresenter() {
		getStorage().inject(this);
	}
	/**
	 * Calls /v13/logout and emits only getData().getPic() of the parsed LogoutBackgroundResponse.
	 */
	@Override
	public y<String> getMemberNotice() {
		return httpApi.createRequest(ApiPaths.buildDefaultUrl("/v13/logout"))
	    		.c()
	    		.a(LogoutBackgroundResponse.class)
	    		.c(RxTransforms.ioScheduler())
	    		.a(succeedOrThrow())
	    		.o(LogoutBackgroundResponse::getData)
	    		.o(dataBean -> {
					return dataBean.getPic();
				});
	}

	@Override
	public y<MemberMessageInfo> getMemberMessage() {
		return httpApi.createRequest(ApiPaths.buildDefaultUrl("/v13/message"))
	    		.c()
	    		.a(MessageResponse.class)
	    		.c(RxTransforms.ioScheduler())
	    		.a(succeedOrThrow())
	    		.o(response -> {
					MemberMessageInfo data = response.getData();
					AlertInfo alert=data.getAlert();
					// Keeps the locally counted currentnum across refreshes. If alert id 7 arrives
					// with currentnum 0 and the stored row for id 7 holds 3, the row is rewritten
					// with 3. With no stored row, the server's value is written. A null alert in
					// the response throws at alert.getId().
					AlertInfo stored=alertDao.findByPid(alert.getId());
					if(stored!=null) {
						alert.setCurrentnum(stored.getCurrentnum());
					}
					alertDao.insertOrUpdate(alert);
					data.setAlert(alert);
					return data;
				});
	}

	/**
	 * Adds one to alertInfo's currentnum in place, so 3 becomes 4 and the caller's object changes
	 * too. It then writes the row on RxTransforms.backgroundScheduler(). Any exception is printed
	 * and not passed on.
	 */
	@Override
	public void saveAlert(AlertInfo alertInfo) {
		y.a((aa<Object>) emitter -> {
				try {
					alertInfo.setCurrentnum(alertInfo.getCurrentnum()+1);
					alertDao.insertOrUpdate(alertInfo);
				} catch (Throwable e) {
					e.printStackTrace();
				}
			}).c(RxTransforms.backgroundScheduler()).d(new SafeSingleObserver<Object>() {
				@Override
				public void onSubscribe(c_2 disposable) {
				}

				@Override
				public void onValue(Object t) {
				}
			});
	}

}
