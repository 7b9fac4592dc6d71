/*
 * Declares two reads returning through y, a notice string and a MemberMessageInfo, plus saveAlert,
 * which returns nothing.
 */
package com.dalsaria.health.fitness.provider.remote.api;

import com.dalsaria.health.fitness.provider.dal.db.model.AlertInfo;
import com.dalsaria.health.fitness.provider.dal.net.http.entity.MemberMessageInfo;

import d.a.y;

public interface MemberMessageApi {

    y<String> getMemberNotice();

    y<MemberMessageInfo> getMemberMessage();

    void saveAlert(AlertInfo alertInfo);

}
