/*
 * Stores searched words in one SQLite table of "search_history.db", whose autoincrement _id orders
 * the rows. save deletes any row with the same name and inserts the word anew in one transaction,
 * so each name is stored once and a repeated search moves it to the front. list reads all rows,
 * newest first, and clear deletes them all.
 */
package com.belreno.shoppingguide.data.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.belreno.shoppingguide.model.db.Goods_Search_Hot_New;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索历史: the words searched, kept in SQLite, one row per name, newest first.
 */
public class SearchHistoryDb extends SQLiteOpenHelper {
    private static final String TABLE = "goods_search_hot_new";

    public SearchHistoryDb(Context context) {
        // Uses the application context, so the helper does not keep the activity it was given; the
        // schema version is 1.
        super(context.getApplicationContext(), "search_history.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE
                + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, act INTEGER, name TEXT, describe TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Saves the word as the newest row; an older row of the same name goes.
     */
    public void save(Goods_Search_Hot_New word) {
        SQLiteDatabase db = getWritableDatabase();
        // Delete and insert commit together: if the insert throws, endTransaction runs without
        // setTransactionSuccessful and the delete is rolled back, so the old row stays.
        db.beginTransaction();
        try {
            // The match on name is exact and case-sensitive under SQLite's default collation, so
            // "Shoe" and "shoe" are kept as two rows.
            db.execSQL("DELETE FROM " + TABLE + " WHERE name = ?", new Object[]{word.getName()});
            db.execSQL("INSERT INTO " + TABLE + " (act, name, describe) VALUES (?, ?, ?)",
                    new Object[]{word.getAct(), word.getName(), word.getDescribe()});
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public List<Goods_Search_Hot_New> list() {
        List<Goods_Search_Hot_New> words = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().rawQuery(
                "SELECT act, name, describe FROM " + TABLE + " ORDER BY _id DESC", null)) {
            while (cursor.moveToNext()) {
                Goods_Search_Hot_New word = new Goods_Search_Hot_New();
                word.setAct(cursor.getInt(0));
                word.setName(cursor.getString(1));
                word.setDescribe(cursor.getString(2));
                words.add(word);
            }
        }
        return words;
    }

    public void clear() {
        getWritableDatabase().execSQL("DELETE FROM " + TABLE);
    }
}
