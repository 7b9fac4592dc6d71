/*
 * Data-access contract for PlanInfoEntry records, adding a lookup of a single entry by its plan
 * id.
 */
package com.dalsaria.health.fitness.provider.dal.db.dao.contract;

import com.dalsaria.health.fitness.provider.dal.db.dao.BaseDao;
import com.dalsaria.health.fitness.provider.dal.db.model.PlanInfoEntry;

public interface PlanInfoEntryDao extends BaseDao<PlanInfoEntry> {

    PlanInfoEntry findById(String planId) throws Exception;
}
