/*
 * Creates the t_finished_service table with an autoincrement _id and text columns for service id,
 * doctor name and time; IF NOT EXISTS makes repeat calls a no-op.
 */
package com.peldenia.pt.db;

import android.database.sqlite.SQLiteDatabase;

/**
 * 已完成咨询表
 */
public class FinishedServiceDao {

    public static final String TABLE = "t_finished_service";

    public static void createTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE + " ("
                + "_id integer NOT NULL PRIMARY KEY AUTOINCREMENT,"
                + "serviceid VARCHAR, doctorname VARCHAR, time VARCHAR)");
    }
}
