/*
 * Creates the t_patient table with an autoincrement _id and text columns for rid, name, sex and
 * age; IF NOT EXISTS makes repeat calls a no-op.
 */
package com.peldenia.pt.db;

import android.database.sqlite.SQLiteDatabase;

/**
 * 患者病历表
 */
public class PatientDao {

    public static final String TABLE = "t_patient";

    public static void createTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE + " ("
                + "_id integer NOT NULL PRIMARY KEY AUTOINCREMENT,"
                + "rid VARCHAR, name VARCHAR, sex VARCHAR, age VARCHAR)");
    }
}
