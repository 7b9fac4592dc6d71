/*
 * Implements PlanInfoEntryDao over BaseDaoImpl for PlanInfoEntry, finding an entry by matching the
 * id column against the given plan id.
 */
package com.dalsaria.health.fitness.provider.dal.db.dao.impl;

import com.dalsaria.health.fitness.provider.dal.db.dao.BaseDaoImpl;
import com.dalsaria.health.fitness.provider.dal.db.dao.contract.PlanInfoEntryDao;
import com.dalsaria.health.fitness.provider.dal.db.model.PlanInfoEntry;
import com.wangjie.rapidorm.c.e.a.e_2;

public class PlanInfoEntryDaoImpl extends BaseDaoImpl<PlanInfoEntry> implements PlanInfoEntryDao {

    public PlanInfoEntryDaoImpl() {
        super(PlanInfoEntry.class);
    }

    @Override
    public PlanInfoEntry findById(String planId) throws Exception {
        // The literal "id" must match the column name declared for PlanInfoEntry; if that column
        // is renamed, this lookup has to change with it.
        return this.d().a(e_2.a("id", planId)).a(1).f();
    }
}
