/*
 * Implements AlertInfoDao on top of BaseDaoImpl, bound to the AlertInfo class through the
 * constructor; its one query filters on the pid column.
 */
package com.dalsaria.health.fitness.provider.dal.db.dao.impl;

import com.dalsaria.health.fitness.provider.dal.db.dao.BaseDaoImpl;
import com.dalsaria.health.fitness.provider.dal.db.dao.contract.AlertInfoDao;
import com.dalsaria.health.fitness.provider.dal.db.model.AlertInfo;
import com.dalsaria.health.fitness.provider.dal.db.model.AlertInfo_RORM;
import com.wangjie.rapidorm.c.e.a.e_2;

public class AlertInfoDaoImpl extends BaseDaoImpl<AlertInfo> implements AlertInfoDao {
    public AlertInfoDaoImpl() {
        super(AlertInfo.class);
    }

    @Override
    public AlertInfo findByPid(String pid) throws Exception {
        // AlertInfo_RORM maps the model field id to the column pid, so filtering on PID finds a
        // record by its id.
        return  d().a(e_2.a(AlertInfo_RORM.PID, pid)).a(1).f();
    }
}
