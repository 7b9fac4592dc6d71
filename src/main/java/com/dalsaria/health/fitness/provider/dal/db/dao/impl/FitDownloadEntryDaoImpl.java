package com.dalsaria.health.fitness.provider.dal.db.dao.impl;

import com.dalsaria.health.fitness.provider.dal.db.dao.BaseDaoImpl;
import com.dalsaria.health.fitness.provider.dal.db.dao.contract.FitDownloadEntryDao;
import com.dalsaria.health.fitness.provider.dal.db.model.FitDownloadEntry;
import com.wangjie.rapidorm.c.e.a.e_2;

import java.net.URL;
import java.util.List;

/**
 * Download entries are matched by host and path, so stored URLs must parse as java.net.URL.
 */
public class FitDownloadEntryDaoImpl extends BaseDaoImpl<FitDownloadEntry> implements FitDownloadEntryDao {

    public FitDownloadEntryDaoImpl() {
        super(FitDownloadEntry.class);
    }

    // Looks up by host and path only, so scheme and query of the stored URL may differ
    @Override
    public FitDownloadEntry findByUrl(String url) throws Exception {
        String downloadUrl =  new URL(url).getAuthority() + new URL(url).getPath();
        // The text is wrapped in % on both sides, so any stored URL containing host (with its port)
        // and path is a candidate; a candidate matches when its own host and path are equal, whatever
        // its scheme or query.
        for (FitDownloadEntry entry : d().a(e_2.g("download_url", "%"+downloadUrl+"%")).d()) {
            URL stored = new URL(entry.getUrl());
            if (downloadUrl.equals(stored.getAuthority() + stored.getPath())) {
                return entry;
            }
        }
        return null;
    }

    @Override
    public List<FitDownloadEntry> findByPlanId(String planId) throws Exception {
        // Column "planId" is written as a literal string, so renaming the column means updating it
        // here too.
        return d().a(e_2.a("planId", planId)).d();
    }

    @Override
    public void b(FitDownloadEntry data) throws Exception {
        // Every save through this override goes through the URL lookup below.
        saveOrUpdate(data);
    }

    /**
     * The existing-row check uses the loose URL match, so an entry whose URL differs only in query
     * takes the first branch.
     */
    public void saveOrUpdate(FitDownloadEntry data) throws Exception {
        FitDownloadEntry e = findByUrl(data.getUrl());
        if (e != null) {
            d(data);
        } else {
            c(data);
        }
    }
}
