/*
 * Opens the app's single SQLite database and builds its tables. The file is always named
 * public_db, whatever name a constructor is given. onCreate builds the full schema for a new
 * install. onUpgrade only adds the tables that older schema versions lack. getInstance lazily
 * creates one shared helper at Config.DB_VERSION, and every DAO createTable call works on the
 * database the framework hands in.
 */
package com.peldenia.pt.db.helper;

import android.content.Context;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.peldenia.pt.commons.Config;
import com.peldenia.pt.db.ConsultDao;
import com.peldenia.pt.db.FinishedServiceDao;
import com.peldenia.pt.db.FollowUpDao;
import com.peldenia.pt.db.MessageDao;
import com.peldenia.pt.db.MyDoctorDao;
import com.peldenia.pt.db.PatientDao;
import com.peldenia.pt.db.SearchHistoryDao;
import com.peldenia.pt.utils.LogUtil;

public class  DbHelper extends SQLiteOpenHelper {
    private static final String TAG = "DbHelper";

    public static final String DATABASE_NAME = "public_db";
    /**
     * Shared instance. getInstance fills it on the first call, and nothing here resets it
     * afterwards.
     */
    private static DbHelper dbHelper = null;

    /**
     * The name argument is ignored because DATABASE_NAME is always passed to the framework. Both
     * constructors behave this way.
     */
    private DbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, DATABASE_NAME, factory, version);
    }

    public DbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version
            , DatabaseErrorHandler errorHandler) {
        super(context, DATABASE_NAME, factory, version, errorHandler);
    }

    /**
     * 获取单例模式的
     * 注意：调用数据库操作的类的原理都一样，所以获取方式直接copy
     */
    public static DbHelper getInstance(Context context) {
        // Lazy creation with no synchronization. The context from the first call is the one the
        // helper keeps.
        if (dbHelper == null) {
            dbHelper = new DbHelper(context, DATABASE_NAME, null, Config.DB_VERSION);
        }
        return dbHelper;
    }

    /**
     * Runs only when the database file does not exist yet. The two tables declared inline use IF
     * NOT EXISTS, so running their statements again does not fail.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        //聊天消息表
        MessageDao.createTable(db);
        //创建"未结束的会话表"
        ConsultDao.createTable(db);

        //创建"搜索历史表"
        SearchHistoryDao.createTable(db);

        //创建"患者病历表"
        PatientDao.createTable(db);

        //创建"随访记录"表
        FollowUpDao.createTable(db);


        // token信息
        db.execSQL("CREATE TABLE IF NOT EXISTS t_users ("
                + "_id integer NOT NULL PRIMARY KEY AUTOINCREMENT,"
                + "token VARCHAR,"
                + "name VARCHAR,"
                + "sex VARCHAR,"
                + "place VARCHAR,"
                + "idcard VARCHAR,"
                + "uid VARCHAR,"
                + "logintime VARCHAR,"
                + "pname VARCHAR,"
                + "userid VARCHAR,"
                + "doctornum VARCHAR)");

        //医生收藏表
        db.execSQL("CREATE TABLE IF NOT EXISTS t_attention_doctor (" +
                       "patientid VARCHAR," +
                       "patientname VARCHAR," +
                       "rid VARCHAR," +
                       "relaid VARCHAR," +
                       "name VARCHAR," +
                       "photo VARCHAR," +
                       "title VARCHAR," +
                       "hospital VARCHAR," +
                       "dept VARCHAR," +
                       "specialty VARCHAR," +
                       "patientnum VARCHAR," +
                       "type VARCHAR)");

        //创建"我的医生表"
        MyDoctorDao.createTable(db);

        //创建"已完成咨询表"
        FinishedServiceDao.createTable(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        LogUtil.d(TAG,"oldVersion="+oldVersion+" ,newVersion="+newVersion);
        // Tests the new version rather than the old one. For example, an upgrade from 3 to 5 still
        // calls FollowUpDao.createTable here.
        if (newVersion > 2) {
            //创建"随访记录"表
            FollowUpDao.createTable(db);
        }
        // These checks have no else, so they add up. An upgrade from version 3 runs both this
        // block and the next one, which means a single jump from any older version gets every
        // table it lacks.
        if (oldVersion < 4) {
            //聊天消息表
            MessageDao.createTable(db);
        }
        if (oldVersion < 5) {
            //创建"我的医生表"
            MyDoctorDao.createTable(db);
            //创建"已完成咨询表"
            FinishedServiceDao.createTable(db);
        }
    }
}
