/*
 * Implements UserPreferenceDao over BaseDaoImpl: saveValue wraps a key and value in a fresh
 * UserPreference and hands it to the inherited b, and findByKey filters on the key column.
 */
package com.dalsaria.health.fitness.provider.dal.db.dao.impl;

import com.dalsaria.health.fitness.provider.dal.db.dao.BaseDaoImpl;
import com.dalsaria.health.fitness.provider.dal.db.dao.contract.UserPreferenceDao;
import com.dalsaria.health.fitness.provider.dal.db.model.UserPreference;
import com.wangjie.rapidorm.c.e.a.e_2;

public class UserPreferenceDaoImpl extends BaseDaoImpl<UserPreference> implements UserPreferenceDao {

    public UserPreferenceDaoImpl() {
        super(UserPreference.class);
    }

    @Override
    public void saveValue(String key, String value) throws Exception {
        // A new object is built on each call, so only the key and value given here are set on what
        // is handed to b.
        UserPreference userPreference = new UserPreference();
        userPreference.setKey(key);
        userPreference.setValue(value);
        b(userPreference);
    }

    @Override
    public UserPreference findByKey(String key) throws Exception {
        // The literal "key" has to match the column name declared for UserPreference.
        return d().a(e_2.a("key", key)).f();
    }
}
