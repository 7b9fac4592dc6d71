/*
 * Data-access contract for App records; it adds nothing to the operations inherited from BaseDao.
 */
package com.dalsaria.health.fitness.provider.dal.db.dao.contract;

import com.dalsaria.health.fitness.provider.dal.db.dao.BaseDao;
import com.dalsaria.health.fitness.provider.dal.db.model.App;

public interface AppDao extends BaseDao<App> {
}
