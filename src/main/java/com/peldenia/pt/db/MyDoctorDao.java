/*
 * Creates the t_my_doctor table with an autoincrement _id and text columns for doctor id, name,
 * hospital and department; IF NOT EXISTS makes repeat calls a no-op.
 */
package com.peldenia.pt.db;

import android.database.sqlite.SQLiteDatabase;

/**
 * 我的医生表
 */
public class MyDoctorDao {

    public static final String TABLE = "t_my_doctor";

    public static void createTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE + " ("
                + "_id integer NOT NULL PRIMARY KEY AUTOINCREMENT,"
                + "doctorid VARCHAR, name VARCHAR, hospital VARCHAR, dept VARCHAR)");
    }
}
