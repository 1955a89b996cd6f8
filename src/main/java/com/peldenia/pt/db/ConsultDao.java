/*
 * Creates the t_consult table with an autoincrement _id and text columns for consult id, doctor
 * id, doctor name and time; IF NOT EXISTS makes repeat calls a no-op.
 */
package com.peldenia.pt.db;

import android.database.sqlite.SQLiteDatabase;

/**
 * 未结束的会话表
 */
public class ConsultDao {

    public static final String TABLE = "t_consult";

    public static void createTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE + " ("
                + "_id integer NOT NULL PRIMARY KEY AUTOINCREMENT,"
                + "consultid VARCHAR, doctorid VARCHAR, doctorname VARCHAR, time VARCHAR)");
    }
}
