/*
 * Process-wide singleton extending rapidorm's b_2 that sets up the app database by name and
 * registers the ORM mapping for each model class. a(name) records the name, passes a helper built
 * around DatabaseHelper to the rapidorm a_2 singleton, and then calls that singleton's b().
 * c(name) returns the same kind of helper, and a(HashMap) fills a table that maps each model class
 * to its generated _RORM mapping.
 */
package com.dalsaria.health.fitness.provider.dal.db.database;

import android.support.annotation.af;

import com.dalsaria.health.fitness.provider.business.application.AppComponent;
import com.dalsaria.health.fitness.provider.dal.db.model.AlertInfo;
import com.dalsaria.health.fitness.provider.dal.db.model.AlertInfo_RORM;
import com.dalsaria.health.fitness.provider.dal.db.model.App;
import com.dalsaria.health.fitness.provider.dal.db.model.App_RORM;
import com.dalsaria.health.fitness.provider.dal.db.model.Course;
import com.dalsaria.health.fitness.provider.dal.db.model.Course_RORM;
import com.dalsaria.health.fitness.provider.dal.db.model.FitDownloadEntry;
import com.dalsaria.health.fitness.provider.dal.db.model.FitDownloadEntry_RORM;
import com.dalsaria.health.fitness.provider.dal.db.model.PlanInfoEntry;
import com.dalsaria.health.fitness.provider.dal.db.model.PlanInfoEntry_RORM;
import com.dalsaria.health.fitness.provider.dal.db.model.UserPreference;
import com.dalsaria.health.fitness.provider.dal.db.model.UserPreference_RORM;

import java.util.HashMap;

public class DatabaseManager extends com.wangjie.rapidorm.c.b.b_2 {

    /**
     * Name of the database last set up through a; a compares against it to decide whether to do
     * anything.
     */
    private String dbName;

    private DatabaseManager() {
    }

    /**
     * The nested holder class creates the single instance when it is first loaded, which happens
     * on the first call here.
     */
    public synchronized static DatabaseManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    @Override
    public boolean a(@af String databaseName) {
        // Passing the name that is already set does nothing and returns false; for example, a("x")
        // followed by a("x") returns true and then false.
        if (databaseName.equals(dbName)) {
            return false;
        }
        dbName = databaseName;
        com.wangjie.rapidorm.c.b.a_2.a().a(createDaoHelper(databaseName));
        com.wangjie.rapidorm.c.b.a_2.a().b();
        return true;
    }

    @Override
    public boolean b() {
        a(dbName);
        return true;
    }

    @Override
    protected com.wangjie.rapidorm.c.d.b.a_2 c(@af String databaseName) {
        return createDaoHelper(databaseName);
    }

    protected com.wangjie.rapidorm.c.d.b.b_2 createDaoHelper(@af String databaseName) {
        // Each call builds a new DatabaseHelper, using the context held by AppComponent and the
        // default schema version.
        return new com.wangjie.rapidorm.c.d.b.b_2(new DatabaseHelper(AppComponent.getInstance().getContext(), databaseName));
    }

    @Override
    protected void a(HashMap table) {
        table.put(UserPreference.class, new UserPreference_RORM());
        table.put(App.class, new App_RORM());
        table.put(FitDownloadEntry.class, new FitDownloadEntry_RORM());
        table.put(Course.class, new Course_RORM());
        table.put(PlanInfoEntry.class, new PlanInfoEntry_RORM());
        table.put(AlertInfo.class, new AlertInfo_RORM());
    }

    private static class SingletonHolder {
        private static DatabaseManager INSTANCE = new DatabaseManager();
    }
}
