/*
 * Generic contract for per-table access: write, delete and read all rows. Every method declares
 * throws Exception, so callers must handle failures from the storage layer.
 */
package com.dalsaria.health.fitness.provider.dal.db.dao;

import java.util.List;

/**
 * Readable data access shared by every table; rows are matched by their primary key.
 */
public interface BaseDao<T> {

    /**
     * Same as insertOrUpdate.
     */
    void save(T model) throws Exception;

    /**
     * Updates the row with the same primary key, or inserts one when there is none.
     */
    void insertOrUpdate(T model) throws Exception;

    void delete(T model) throws Exception;

    List<T> findAll() throws Exception;
}
