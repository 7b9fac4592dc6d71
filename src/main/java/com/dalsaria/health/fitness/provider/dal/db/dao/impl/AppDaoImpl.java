/*
 * Binds BaseDaoImpl to the App class so that App records are handled only through the inherited
 * operations, with no App-specific queries.
 */
package com.dalsaria.health.fitness.provider.dal.db.dao.impl;

import com.dalsaria.health.fitness.provider.dal.db.dao.BaseDaoImpl;
import com.dalsaria.health.fitness.provider.dal.db.dao.contract.AppDao;
import com.dalsaria.health.fitness.provider.dal.db.model.App;

public class AppDaoImpl extends BaseDaoImpl<App> implements AppDao {

    public AppDaoImpl() {
        super(App.class);
    }
}
