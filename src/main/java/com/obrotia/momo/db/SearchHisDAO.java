/*
 * Keeps search history strings in the search_his_info table, each tagged with an integer type,
 * through the shared AppDBHelper. Every method takes AppDBHelper._writeLock, opens the database,
 * runs its statement and closes it again, so no connection is held between calls. insertNoRepeat
 * replaces an existing equal entry. getAll returns rows newest id first, capped at six except for
 * type 3.
 */
package com.obrotia.momo.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class SearchHisDAO {
    private Context context;
    private AppDBHelper db;

    public SearchHisDAO(Context context) {
        this.context = context;
        db = AppDBHelper.getDbInstance(this.context);
    }

    /**
     * 添加
     *
     * @param content
     * @param type
     */
    public void insert(String content, int type) {
        // Holding the shared lock across open, write and close stops another call in this class
        // from closing the database while this one is using it.
        synchronized (AppDBHelper._writeLock) {
            SQLiteDatabase db1 = db.getWritableDatabase();
            if (db1 != null) {
                db1.execSQL(new StringBuilder("insert into search_his_info (")
                        .append("content, type").append(") values (?, ?)")
                        .toString(), new Object[]{content, type});
                db1.close();
            }
        }
    }

    /**
     * 去重复添加，先把类型跟value相同删除，
     *
     * @param content
     * @param type
     */
    public void insertNoRepeat(String content, int type) {
        synchronized (AppDBHelper._writeLock) {
            SQLiteDatabase db1 = db.getWritableDatabase();
            if (db1 != null) {
                // Deleting every row with the same content and type before inserting leaves
                // exactly one copy, stored as a new row. Searching the same text twice therefore
                // keeps a single entry.
                db1.execSQL(new StringBuilder("delete from search_his_info where content = ? and type = ?").toString(),
                        new String[]{content, type + ""});
                db1.execSQL(new StringBuilder("insert into search_his_info (")
                        .append("content, type").append(") values (?, ?)")
                        .toString(), new Object[]{content, type});
                db1.close();
            }
        }
    }

    /**
     * 删除
     *
     * @param type
     */
    public void deleteAll(int type) {
        synchronized (AppDBHelper._writeLock) {
            SQLiteDatabase db1 = db.getWritableDatabase();
            if (db1 != null) {
                db1.execSQL(new StringBuilder("delete from search_his_info where type = ?").toString(),
                        new String[]{type + ""});
                db1.close();
            }
        }
    }

    /**
     * 查询，类型 3 不限条数，其余取最近 6 条
     *
     * @param type
     */
    public List<String> getAll(int type) {
        // Reads take the same lock as writes because they also open and close the shared database.
        synchronized (AppDBHelper._writeLock) {
            SQLiteDatabase db1 = db.getReadableDatabase();
            List<String> list = new ArrayList<>();
            if (db1 != null) {
                Cursor cursor;
                // Example: with ten rows of type 1, the six with the highest ids come back; with
                // ten rows of type 3, all ten do. No matching rows, or a null database, give an
                // empty list.
                if (type != 3) {
                    cursor = db1.rawQuery(new StringBuilder("select * from search_his_info where type = ?")
                                    .append(" order by id desc limit 6")
                                    .toString(),
                            new String[]{type + ""});
                } else {
                    cursor = db1.rawQuery(new StringBuilder("select * from search_his_info where type = ?")
                                    .append(" order by id desc ")
                                    .toString(),
                            new String[]{type + ""});
                }
                list = getListByCursor(cursor);
                if (cursor != null) {
                    cursor.close();
                }
                db1.close();
            }
            return list;
        }
    }

    /***
     * 数据集合
     * @param cursor
     * @return
     */
    public List<String> getListByCursor(Cursor cursor) {
        // When called from getAll the lock is already held. Java monitors are reentrant, so taking
        // it again does not block.
        synchronized (AppDBHelper._writeLock) {
            List<String> list = new ArrayList<>();
            // The cursor must not be null. It is not closed here; the caller owns it.
            while (cursor.moveToNext()) {
                String content = cursor.getString(cursor.getColumnIndex("content"));
                list.add(content);
            }
            return list;
        }
    }

}
