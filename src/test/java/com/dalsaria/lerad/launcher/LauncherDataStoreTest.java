package com.dalsaria.lerad.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import com.dalsaria.lerad.api.LauncherContract;
import com.dalsaria.lerad.settings.area.AreaAttributeEntity;
import com.dalsaria.lerad.settings.coreinfo.CoreInfoProviderEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemProperties;

@RunWith(RobolectricTestRunner.class)
public class LauncherDataStoreTest {

    /** Test-only single-row settings table, as the launcher's settings provider keeps it. */
    public static class SettingsTable extends ContentProvider {
        /**
         * The only row: every query reads from it and every update merges into it. It lives per
         * provider instance, so each test starts empty.
         */
        private final ContentValues row = new ContentValues();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Columns follow the caller's projection, and a column never written comes back null.
            MatrixCursor cursor = new MatrixCursor(projection);
            Object[] values = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                values[i] = row.get(projection[i]);
            }
            // Exactly one row is returned, whatever the URI or selection.
            cursor.addRow(values);
            return cursor;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            // putAll merges, so keys not in this update keep their earlier values; 1 is reported
            // however many keys change.
            row.putAll(values);
            return 1;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void readsBackTheSettingsItWrote() {
        Context context = RuntimeEnvironment.getApplication();
        // Each test that needs the table registers a new instance, so no data carries over between
        // tests.
        Robolectric.setupContentProvider(SettingsTable.class, LauncherContract.Settings.CONTENT_URI.getAuthority());

        assertTrue(LauncherDataStore.saveLocation(context, "广东省", "深圳市", "南山区", "440305"));
        AreaAttributeEntity area = LauncherDataStore.getLocation(context, true);
        assertEquals("广东省", area.getProvince());
        assertEquals("深圳市", area.getCity());
        assertEquals("南山区", area.getArea());
        assertEquals("440305", area.getCityCode());

        assertTrue(LauncherDataStore.saveDeviceName(context, "卧室"));
        assertEquals("卧室", LauncherDataStore.getDeviceName(context));
    }

    @Test
    public void romInfoComparesTheOnlineCodeWithTheInstalledRom() {
        Context context = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(SettingsTable.class, LauncherContract.Settings.CONTENT_URI.getAuthority());
        // The installed ROM is given version code 120 and name 2.1.0.
        ShadowSystemProperties.override("ro.product.rom.romvercode", "120");
        ShadowSystemProperties.override("ro.product.rom.romvername", "2.1.0");

        CoreInfoProviderEntity entity = new CoreInfoProviderEntity();
        entity.setIsNeedUpdate("true");
        entity.setRoomOnlineCode("130");
        entity.setRoomOnlineVersionName("2.2.0");
        // Written to the table, but not what is read back, as the check below shows.
        entity.setRoomLocalVersionName("stored");
        entity.setId("7");
        assertTrue(LauncherDataStore.saveRomInfo(context, entity));

        CoreInfoProviderEntity newer = LauncherDataStore.getRomInfo(context);
        // The online code 130 is above the installed 120, so an update is reported.
        assertEquals("true", newer.isNeedUpdate());
        assertEquals("130", newer.getRoomOnlineCode());
        assertEquals("2.2.0", newer.getRoomOnlineVersionName());
        // the local version name comes from the system, not from the table
        assertEquals("2.1.0", newer.getRoomLocalVersionName());
        assertEquals("7", newer.getId());

        entity.setRoomOnlineCode("118");
        LauncherDataStore.saveRomInfo(context, entity);
        // The saved flag is still "true", but with the online code 118 below the installed 120 the
        // value read back is "false".
        assertEquals("false", LauncherDataStore.getRomInfo(context).isNeedUpdate());
    }

    @Test
    public void fallsBackToDefaultsWithoutTheSettingsProvider() {
        Context context = RuntimeEnvironment.getApplication();
        // No provider is registered here, so the fixed default name comes back.
        assertEquals("客厅的星河投影", LauncherDataStore.getDeviceName(context));
        AreaAttributeEntity area = LauncherDataStore.getLocation(context, true);
        assertEquals("浙江省", area.getProvince());
        assertEquals("杭州市", area.getCity());
        assertEquals("滨江区", area.getArea());
        // With false, no default province is filled in.
        assertNull(LauncherDataStore.getLocation(context, false).getProvince());
    }
}
