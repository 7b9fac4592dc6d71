/*
 * Declares the data-access contract for AlertInfo records, adding a lookup by pid to the inherited
 * BaseDao operations.
 */
package com.dalsaria.health.fitness.provider.dal.db.dao.contract;

import com.dalsaria.health.fitness.provider.dal.db.dao.BaseDao;
import com.dalsaria.health.fitness.provider.dal.db.model.AlertInfo;

public interface AlertInfoDao extends BaseDao<AlertInfo> {

    AlertInfo findByPid(String pid) throws Exception;
}
