/*
 * Creates the t_search_history table with an autoincrement _id and text columns for keyword and
 * time; IF NOT EXISTS makes repeat calls a no-op.
 */
package com.peldenia.pt.db;

import android.database.sqlite.SQLiteDatabase;

/**
 * 搜索历史表
 */
public class SearchHistoryDao {

    public static final String TABLE = "t_search_history";

    public static void createTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE + " ("
                + "_id integer NOT NULL PRIMARY KEY AUTOINCREMENT,"
                + "keyword VARCHAR, time VARCHAR)");
    }
}
