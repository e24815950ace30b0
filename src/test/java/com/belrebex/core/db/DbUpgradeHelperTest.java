/*
 * Checks that DbUpgradeHelper carries a database from schema 35 to the current one. A database is
 * written by hand with the old workbench table and one row and marked as version 35. It is then
 * opened through the helper, which runs the upgrade. The row is read back through the generated
 * DAO, and the tables a later version added are counted.
 */
package com.belrebex.core.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.belrebex.core.db.entity.WorkbenchEntity;
import com.belrebex.core.db.generator.DaoMaster;
import com.belrebex.core.db.generator.DaoSessionImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/** A database left at schema 35 is taken to the current schema with its rows kept. */
@RunWith(RobolectricTestRunner.class)
// The database needs no part of the app's own start-up.
@Config(application = Application.class)
public class DbUpgradeHelperTest {

    @Test
    public void upgradeFromVersion35KeepsRowsAndAddsWhatLaterVersionsNeed() {
        Context context = RuntimeEnvironment.getApplication();
        String name = "belrebex7";
        // Opened directly, not through the helper, so no current-schema creation runs on it.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath(name), null);
        // WORKBENCH_ENTITY as it stood before version 36 added EXTENDED_DATA.
        old.execSQL("CREATE TABLE \"WORKBENCH_ENTITY\" (\"BID\" INTEGER,\"WORKBENCH_TYPE\" INTEGER,"
                + "\"FROM_SOURCE\" INTEGER,\"CONTENT_TYPE\" INTEGER,\"REMIND_TIME\" INTEGER,\"START_TIME\" INTEGER,"
                + "\"END_TIME\" INTEGER,\"TITLE\" TEXT,\"FROM_USER\" TEXT,\"EXTRA\" TEXT,\"READ_STATUS\" INTEGER,"
                + "\"UPDATE_STATUS\" INTEGER,\"CANCEL_STATUS\" INTEGER,\"TIME_TYPE\" INTEGER,\"TEAM_JOINERS\" TEXT,"
                + "\"TEAM_ID\" INTEGER,\"IS_CREATOR_JOINER\" INTEGER NOT NULL ,\"LARGE_TYPE\" INTEGER NOT NULL ,"
                + "\"IS_ALL_IN\" INTEGER NOT NULL ,\"EVENT_START_TIME\" INTEGER NOT NULL ,"
                + "\"EVENT_END_TIME\" INTEGER NOT NULL );");
        // Only the key, the title, a start time and the NOT NULL columns are filled; insertOrThrow
        // fails if any of those is missing.
        ContentValues row = new ContentValues();
        row.put("BID", 77);
        row.put("TITLE", "weekly meeting");
        row.put("START_TIME", 1000L);
        row.put("IS_CREATOR_JOINER", 1);
        row.put("LARGE_TYPE", 2);
        row.put("IS_ALL_IN", 0);
        row.put("EVENT_START_TIME", 1000L);
        row.put("EVENT_END_TIME", 2000L);
        old.insertOrThrow("WORKBENCH_ENTITY", null, row);
        // Stamping version 35 makes the helper see an old database and upgrade it, instead of
        // creating one.
        old.setVersion(35);
        old.close();

        DbUpgradeHelper helper = new DbUpgradeHelper(context, name, null);
        // Opening for writing runs the upgrade from 35 to the current version.
        SQLiteDatabase db = helper.getWritableDatabase();
        assertEquals(DaoMaster.SCHEMA_VERSION, db.getVersion());
        DaoSessionImpl session = new DaoMaster(db).newSession();

        List<WorkbenchEntity> rows = session.getWorkbenchEntityDao().loadAll();
        assertEquals(1, rows.size());
        WorkbenchEntity kept = rows.get(0);
        assertEquals(77, (int) kept.getBid());
        assertEquals("weekly meeting", kept.getTitle());
        assertEquals(2, kept.getLargeType());
        // The end time survives the upgrade unchanged.
        assertEquals(2000L, kept.getEventEndTime());
        // The column added after 35 exists but is empty for the old row.
        assertNull(kept.getExtendedData());

        // Version 37 created the cloud disk tables.
        Cursor tables = db.rawQuery("SELECT name FROM sqlite_master WHERE type = ? AND name LIKE ?",
                new String[]{"table", "CLOUD_DISK_%"});
        // Two tables whose names start with CLOUD_DISK_.
        assertEquals(2, tables.getCount());
        tables.close();
        // Closes the upgraded database so the file is left closed.
        helper.close();
    }
}
