/*
 * Data-access contract for FitDownloadEntry records, adding a lookup of one entry by its download
 * URL and a lookup of all entries for a plan id.
 */
package com.dalsaria.health.fitness.provider.dal.db.dao.contract;

import com.dalsaria.health.fitness.provider.dal.db.dao.BaseDao;
import com.dalsaria.health.fitness.provider.dal.db.model.FitDownloadEntry;

import java.util.List;

public interface FitDownloadEntryDao extends BaseDao<FitDownloadEntry> {

    FitDownloadEntry findByUrl(String url) throws Exception;

    List<FitDownloadEntry> findByPlanId(String planId) throws Exception;
}
