/*
 * Adapter from the BaseDao names to the inherited methods of com.wangjie.rapidorm.c.c.b_2, bound
 * to the one table class passed to the constructor.
 */
package com.dalsaria.health.fitness.provider.dal.db.dao;

import java.util.List;

/**
 * Maps the readable DAO names onto the ORM's base DAO for one table. save and insertOrUpdate both
 * go through b, so a DAO that overrides b changes every save.
 */
public class BaseDaoImpl<T> extends com.wangjie.rapidorm.c.c.b_2<T> implements BaseDao<T> {

    public BaseDaoImpl(Class<T> tableClass) {
        super(tableClass);
    }

    @Override
    public void save(T model) throws Exception {
        b(model);
    }

    @Override
    public void insertOrUpdate(T model) throws Exception {
        b(model);
    }

    @Override
    public void delete(T model) throws Exception {
        // delete forwards the model to the inherited a, and findAll returns e's result unchanged.
        // Any exception from them passes straight to the caller.
        a(model);
    }

    @Override
    public List<T> findAll() throws Exception {
        return e();
    }
}
