/*
 * Creates the t_follow_up table with an autoincrement _id and text columns for rid, patient id,
 * content and time; IF NOT EXISTS makes repeat calls a no-op.
 */
package com.peldenia.pt.db;

import android.database.sqlite.SQLiteDatabase;

/**
 * 随访记录表
 */
public class FollowUpDao {

    public static final String TABLE = "t_follow_up";

    public static void createTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE + " ("
                + "_id integer NOT NULL PRIMARY KEY AUTOINCREMENT,"
                + "rid VARCHAR, patientid VARCHAR, content VARCHAR, time VARCHAR)");
    }
}
