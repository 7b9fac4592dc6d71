/*
 * Data-access contract for key/value UserPreference records: storing a value under a key and
 * reading back the record stored for a key.
 */
package com.dalsaria.health.fitness.provider.dal.db.dao.contract;

import com.dalsaria.health.fitness.provider.dal.db.dao.BaseDao;
import com.dalsaria.health.fitness.provider.dal.db.model.UserPreference;

public interface UserPreferenceDao extends BaseDao<UserPreference> {

    void saveValue(String key, String value) throws Exception;

    UserPreference findByKey(String key) throws Exception;
}
