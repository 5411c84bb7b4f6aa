/*
 * Opens the SQLite database holding one table of search history rows (id, content, type).
 * getDbInstance creates the helper once, lazily and under the class lock, and binds it to the
 * application context so no activity is kept alive.
 */
package com.obrotia.momo.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's database. One instance per process; the DAOs hold _writeLock around each access.
 */
public class AppDBHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "momo.db";
    private static final int DB_VERSION = 1;
    public static final Object _writeLock = new Object();
    private static AppDBHelper instance;

    private AppDBHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    public static synchronized AppDBHelper getDbInstance(Context context) {
        if (instance == null) {
            instance = new AppDBHelper(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // "if not exists" lets onUpgrade rerun this statement without failing on a table that
        // already exists.
        db.execSQL("create table if not exists search_his_info (id integer primary key autoincrement, content text, type integer)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade only creates missing tables; existing rows and columns stay as they are.
        onCreate(db);
    }
}
