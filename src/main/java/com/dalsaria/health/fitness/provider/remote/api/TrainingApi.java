/*
 * Declares the four plan calls that TrainingApiImpl implements, each taking a media id; addPlan
 * and deletePlan return y<Void>, and the other two return typed results.
 */
package com.dalsaria.health.fitness.provider.remote.api;

import com.dalsaria.health.fitness.provider.dal.net.http.entity.TrainingInfo;
import com.dalsaria.health.fitness.provider.dal.net.http.entity.UserTrainingRecord;

import d.a.y;

public interface TrainingApi {

    y<TrainingInfo> getTrainingInfo(String mediaId);

    y<Void> addPlan(String mediaId);

    y<Void> deletePlan(String mediaId);

    y<UserTrainingRecord> getLastDuration(String mediaId);

}
