/*
 * Creates the t_message table with an autoincrement _id and text columns for consult id, sender,
 * content and time; IF NOT EXISTS makes repeat calls a no-op.
 */
package com.peldenia.pt.db;

import android.database.sqlite.SQLiteDatabase;

/**
 * 聊天消息表
 */
public class MessageDao {

    public static final String TABLE = "t_message";

    public static void createTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE + " ("
                + "_id integer NOT NULL PRIMARY KEY AUTOINCREMENT,"
                + "consultid VARCHAR, sender VARCHAR, content VARCHAR, time VARCHAR)");
    }
}
