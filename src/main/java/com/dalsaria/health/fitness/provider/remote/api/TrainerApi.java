/*
 * Declares a paged trainer list taking a page and a count, and a string lookup by trainer id.
 */
package com.dalsaria.health.fitness.provider.remote.api;

import com.dalsaria.health.fitness.provider.dal.net.http.entity.Trainer;

import d.a.y;

import java.util.List;

public interface TrainerApi {

    y<List<Trainer>> getTrainers(int page, int count);

    y<String> getTrainerInfo(String id);
}
