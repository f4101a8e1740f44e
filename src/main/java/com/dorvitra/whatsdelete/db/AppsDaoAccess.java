package com.dorvitra.whatsdelete.db;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;

import com.dorvitra.whatsdelete.model.PredefinedApps;

import java.io.Serializable;
import java.util.List;

/**
 * Room DAO for the PredefinedApps table; apart from getAllApps, the list methods return untyped lists of PredefinedApps.
 */
@Dao
public interface AppsDaoAccess extends Serializable {
    List<PredefinedApps> getAllApps();

    List<PredefinedApps> getAppsByPackage(String preData);

    PredefinedApps getAppByPackage(String preData);

    LiveData observeAppList();
    LiveData<List<PredefinedApps>> observeApps();

    void insertApp(PredefinedApps app);
    void deleteApp(PredefinedApps app);
    void updateApp(PredefinedApps app);
}
