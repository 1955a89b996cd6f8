/*
 * Checks DbHelper's schema: a new database gets all nine t_ tables at Config.DB_VERSION, and
 * databases built by hand as versions 2, 3 and 4 gain the missing tables on upgrade while keeping
 * a patient row. Table names are compared as sorted-set strings, so the order of creation does not
 * matter.
 */
package com.peldenia.pt.db;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.peldenia.pt.commons.Config;
import com.peldenia.pt.db.helper.DbHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.TreeSet;

/**
 * DbHelper's tables on a new database and on the older versions it upgrades.
 */
@RunWith(RobolectricTestRunner.class)
public class DbHelperTest {

    /**
     * A TreeSet's toString gives the same sorted "[t_attention_doctor, t_consult, ...]" form that
     * tables() returns, so equal strings mean equal sets.
     */
    private static final String ALL = new TreeSet<>(Arrays.asList("t_message", "t_consult", "t_search_history",
            "t_patient", "t_follow_up", "t_users", "t_attention_doctor", "t_my_doctor", "t_finished_service")).toString();

    private static String tables(SQLiteDatabase db) {
        TreeSet<String> names = new TreeSet<>();
        // In LIKE an underscore matches any character; ESCAPE '!' makes the underscore in 't!_%'
        // literal, so only names beginning "t_" count.
        try (Cursor cursor = db.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table' AND name LIKE 't!_%' ESCAPE '!'", null)) {
            while (cursor.moveToNext()) {
                names.add(cursor.getString(0));
            }
        }
        return names.toString();
    }

    @Test
    public void aNewDatabaseGetsEveryTable() {
        // The shared helper opens a new database at the current version and creates every table.
        SQLiteDatabase db = DbHelper.getInstance(RuntimeEnvironment.getApplication()).getWritableDatabase();
        assertEquals(ALL, tables(db));
        assertEquals(Config.DB_VERSION, db.getVersion());
    }

    @Test
    public void versionsTwoToFourGetTheTablesTheirUpgradeAddsAndKeepTheirRows() {
        Application app = RuntimeEnvironment.getApplication();
        for (int version = 2; version <= 4; version++) {
            // Deleting first makes each version start from an empty file.
            app.deleteDatabase(DbHelper.DATABASE_NAME);
            // the tables a database of that version had: follow-ups came with 3, messages with 4
            SQLiteDatabase old = app.openOrCreateDatabase(DbHelper.DATABASE_NAME, 0, null);
            ConsultDao.createTable(old);
            SearchHistoryDao.createTable(old);
            PatientDao.createTable(old);
            // These two tables are created by hand with only some columns, as an older database
            // had them.
            old.execSQL("CREATE TABLE t_users (_id integer PRIMARY KEY AUTOINCREMENT, token VARCHAR)");
            old.execSQL("CREATE TABLE t_attention_doctor (rid VARCHAR, name VARCHAR)");
            if (version >= 3) {
                FollowUpDao.createTable(old);
            }
            if (version >= 4) {
                MessageDao.createTable(old);
            }
            // This row shows the upgrade keeps existing data rather than recreating t_patient
            // empty.
            old.execSQL("INSERT INTO t_patient (rid, name) VALUES (?, ?)", new Object[]{"p1", "王小明"});
            // Stamping a version below Config.DB_VERSION is what makes the helper below take the
            // upgrade path.
            old.setVersion(version);
            old.close();

            // A separate helper opened at Config.DB_VERSION over the stamped file must bring its
            // tables up to ALL.
            DbHelper helper = new DbHelper(app, DbHelper.DATABASE_NAME, null, Config.DB_VERSION, null);
            SQLiteDatabase db = helper.getWritableDatabase();
            assertEquals("version " + version, ALL, tables(db));
            try (Cursor cursor = db.rawQuery("SELECT name FROM t_patient", null)) {
                cursor.moveToFirst();
                assertEquals("王小明", cursor.getString(0));
            }
            // Closing the helper releases the file before the next iteration deletes it.
            helper.close();
        }
    }
}
